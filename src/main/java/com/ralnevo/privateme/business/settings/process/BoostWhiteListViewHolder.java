/*
 * Holds the views of one whitelist row: icon, name, description text, checkbox and two divider
 * views. They are looked up by id once in the constructor, so binding code can reuse them without
 * calling findViewById again.
 */
package com.ralnevo.privateme.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

class BoostWhiteListViewHolder extends RecyclerView.ViewHolder {

	public ImageView icon;
	public TextView name;
	public TextView description;
	public CheckBox checkBox;
	public View divider;
	public View lastDivider;

	public BoostWhiteListViewHolder(View itemView) {
		super(itemView);
		icon = (ImageView) itemView.findViewById(R.id.bw_app_icon_iv);
		name = (TextView) itemView.findViewById(R.id.bw_app_name_tv);
		description = (TextView) itemView.findViewById(R.id.bw_display_tv);
		checkBox = (CheckBox) itemView.findViewById(R.id.bw_app_checkbox);
		divider = itemView.findViewById(R.id.bw_line);
		lastDivider = itemView.findViewById(R.id.bw_line_last);
	}
}
