/*
 * RecyclerView holder for a cover icon item. It looks up the icon and status image views once, at
 * construction, so binding code can reuse them.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralnevo.cloneit.R;

class CoverIconViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    ImageView statusView;

    public CoverIconViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.cover_sel_icon);
        statusView = (ImageView) itemView.findViewById(R.id.cover_sel_status);
    }
}
