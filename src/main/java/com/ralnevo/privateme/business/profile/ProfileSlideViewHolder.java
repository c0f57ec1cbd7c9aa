package com.ralnevo.privateme.business.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

class ProfileSlideViewHolder extends RecyclerView.ViewHolder {
    final ProfileRecyclerView recyclerView;
    ImageView iconView;
    ImageView redTipView;
    TextView titleView;
    View bottomLine;

    public ProfileSlideViewHolder(ProfileRecyclerView recyclerView, View itemView) {
        super(itemView);
        this.recyclerView = recyclerView;
        iconView = (ImageView) itemView.findViewById(R.id.slide_icon_iv);
        redTipView = (ImageView) itemView.findViewById(R.id.slide_red_tip_v);
        titleView = (TextView) itemView.findViewById(R.id.slide_title_tv);
        bottomLine = itemView.findViewById(R.id.slide_item_bottom_line);
    }
}
