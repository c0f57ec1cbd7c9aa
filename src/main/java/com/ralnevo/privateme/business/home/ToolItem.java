/*
 * A tools-section shortcut that carries either an Intent to start or an AdItem to click, together
 * with the icon and title it shows. bindView fills a holder and picks the icon background: none
 * for transparent tools, the ad background for ad tools, and a selector otherwise.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.ad.AdItem;

public class ToolItem extends HomeGridItem {

  public String title;
  public Drawable icon;
  public Intent intent;
  public AdItem adObject;
  public boolean transparentBg;
  /**
   * Stays 0 until setIconRes is called. The adapter compares it to choose the analytics event on
   * click.
   */
  public int iconRes;

  public ToolItem(Intent intent, Drawable icon, String title) {
    super();
    this.intent = intent;
    this.icon = icon;
    this.title = title;
  }

  public ToolItem(Intent intent, Drawable icon, String title, boolean transparentBg) {
    this(intent, icon, title);
    this.transparentBg = transparentBg;
  }

  /**
   * This constructor leaves intent null and transparentBg false, so a click always takes the
   * adapter's ad branch.
   */
  public ToolItem(AdItem adObject, Drawable icon, String title) {
    super();
    this.adObject = adObject;
    this.icon = icon;
    this.title = title;
  }

  public int getIconRes() {
    return iconRes;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  @Override
  public boolean isTool() {
    return true;
  }

  @Override
  public boolean isLabel() {
    return false;
  }

  @Override
  public boolean isAd() {
    return false;
  }

  public void bindView(HomeViewHolder holder) {
    holder.iconView.setImageDrawable(icon);
    holder.titleView.setText(title);
    // The badges are hidden with INVISIBLE, so they keep their layout space. newView is touched
    // only when unreadView exists.
    if (holder.unreadView != null) {
      holder.unreadView.setVisibility(View.INVISIBLE);
      holder.newView.setVisibility(View.INVISIBLE);
    }
    if (transparentBg) {
      try {
        // A resource id of 0 removes any background from the icon.
        holder.iconView.setBackgroundResource(0);
      } catch (Throwable th) {
        // ignore
      }
    } else if (adObject != null) {
      holder.iconView.setBackgroundResource(R.mipmap.ic_app_advertiting_normal);
    } else {
      holder.iconView.setBackgroundResource(R.drawable.home_item_image_selector);
    }
  }
}
