package com.ralnevo.privateme.business.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnevo.common.UpdateTips;
import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.client.local.LocalPrefs;

class ProfileSlideAdapter extends RecyclerView.Adapter<ProfileSlideViewHolder> {
  final ProfileRecyclerView recyclerView;

  ProfileSlideAdapter(ProfileRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public ProfileSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = null;
    if (viewType == 0) {
      view = LayoutInflater.from(recyclerView.mContext).inflate(R.layout.home_slide_item, parent, false);
    } else if (viewType == 2) {
      view = LayoutInflater.from(recyclerView.mContext).inflate(R.layout.drawer_head_layout, parent, false);
    } else if (viewType == 1) {
      view = LayoutInflater.from(recyclerView.mContext).inflate(R.layout.profile_option_title_layout, parent, false);
    } else if (viewType == 3) {
      view = LayoutInflater.from(recyclerView.mContext).inflate(R.layout.profile_option_end_layout, parent, false);
    }
    return new ProfileSlideViewHolder(recyclerView, view);
  }

  @Override
  public void onBindViewHolder(ProfileSlideViewHolder holder, int position) {
    ProfileOption item = recyclerView.mList.get(position);
    if (getItemViewType(position) == 2) {
      ImageView bannerView = (ImageView) holder.itemView.findViewById(R.id.header_banner);
      AppUtil.setImageFromResource(bannerView, R.mipmap.slide_head_banner);
    }
    if (item.type == 0 && holder.iconView != null) {
      holder.titleView.setText(item.title);
      holder.iconView.setImageResource(item.iconRes);
      if(item.clickListener != null) {
        holder.itemView.setOnClickListener(new ProfileItemClickListener(this, item));
      }else {
        holder.itemView.setOnClickListener(null);
      }
      if (item.iconRes == R.mipmap.prof_upgrad) {
        boolean upgraded = UpdateTips.isUpgradeTipShown();
        holder.redTipView.setVisibility(upgraded ? View.VISIBLE : View.INVISIBLE);
      } else if(item.iconRes == R.mipmap.prof_privatestep) {
        boolean tipClicked = LocalPrefs.getInstance().getBoolean("key_privatestep_tip");
        holder.redTipView.setVisibility(tipClicked ? View.INVISIBLE : View.VISIBLE);
      } else if(item.iconRes == R.mipmap.prof_uninstall) {
        boolean showTips = !LocalPrefs.getInstance().getBoolean("key_prevent_tip");
        holder.redTipView.setVisibility(showTips && !PreventUninstallActivity.isAdminActive() ? View.VISIBLE : View.INVISIBLE);
      } else if(item.iconRes == R.mipmap.prof_share) {
        boolean showTip = !LocalPrefs.getInstance().getBoolean("key_show_share");
        holder.redTipView.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
      }else {
        holder.redTipView.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public int getItemCount() {
    return recyclerView.mList != null ? recyclerView.mList.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    if (recyclerView.mList == null)
      return 0;
    int type = 0;
    ProfileOption item = recyclerView.mList.get(position);
    switch (item.type) {
      case 0:
        type = 0;
        break;
      case 1:
        type = 1;
        break;
      case 2:
        type = 2;
        break;
      case 3:
        type = 3;
        break;
    }
    return type;
  }
}
