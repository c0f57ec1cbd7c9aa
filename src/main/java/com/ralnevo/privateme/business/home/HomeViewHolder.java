/*
 * Holds each child view a home grid row might contain, found by id once when the holder is built.
 * One holder class serves the app, tool, ad, banner, label and spacer layouts, so any field is
 * null when the inflated layout lacks its id. Binders must touch only the fields their own layout
 * provides.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.view.ScrollTextView;

public class HomeViewHolder extends RecyclerView.ViewHolder {
  public ImageView iconView;
  public TextView titleView;
  public TextView unreadView;
  public ImageView newView;
  public ADImageView adIconView;
  public ScrollTextView adTitleView;
  public View deleteMaskView;

  public ImageView bannerImageView;
  public ImageView bannerIconView;
  public TextView bannerTitleView;
  public View bannerAppArea;
  public View bannerAppAreaShadow;

  public HomeViewHolder(View itemView) {
    super(itemView);
    iconView = (ImageView) itemView.findViewById(R.id.app_icon_iv);
    titleView = (TextView) itemView.findViewById(R.id.app_title_tv);
    unreadView = (TextView) itemView.findViewById(R.id.app_icon_unread_tv);
    newView = (ImageView) itemView.findViewById(R.id.app_new_iv);
    adIconView = (ADImageView) itemView.findViewById(R.id.ad_icon_iv);
    adTitleView = (ScrollTextView) itemView.findViewById(R.id.ad_title_tv);
    deleteMaskView = itemView.findViewById(R.id.app_icon_del_mask);
    bannerImageView = (ImageView) itemView.findViewById(R.id.home_banner_image);
    bannerIconView = (ImageView) itemView.findViewById(R.id.home_banner_icon);
    bannerTitleView = (TextView) itemView.findViewById(R.id.home_banner_title);
    bannerAppArea = itemView.findViewById(R.id.home_banner_app_area);
    bannerAppAreaShadow = itemView.findViewById(R.id.home_banner_app_area_shadow);
  }
}
