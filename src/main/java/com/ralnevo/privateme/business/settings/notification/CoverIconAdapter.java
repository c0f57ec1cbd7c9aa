/*
 * Grid adapter for the cover icon selector. It keeps its own list of icons, binds each icon's
 * bitmap and selected mark, and sends item clicks to CoverSettingActivity.onClick using the item
 * view's tag.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;

import java.util.ArrayList;
import java.util.List;

class CoverIconAdapter extends RecyclerView.Adapter<CoverIconViewHolder> {
    private ArrayList<CoverIcon> icons = new ArrayList<>();
    final CoverSettingActivity activity;

    public CoverIconAdapter(CoverSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * adapter. Callers must call notifyDataSetChanged themselves.
     */
    public void setIcons(List<CoverIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
    }

    @Override
    public CoverIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = activity.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cover_sel_item, null);
        return new CoverIconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoverIconViewHolder holder, int position) {
        CoverIcon icon = icons.get(position);
        holder.iconView.setImageBitmap(icon.bitmap);
        holder.statusView.setVisibility(icon.selected ? View.VISIBLE : View.GONE);
        // The tag carries the icon to CoverSettingActivity.onClick, whose last branch reads it to
        // change the selection.
        holder.itemView.setTag(icon);
        holder.itemView.setOnClickListener(activity);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }
}
