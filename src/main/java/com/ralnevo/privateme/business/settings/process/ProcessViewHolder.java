package com.ralnevo.privateme.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

class ProcessViewHolder extends RecyclerView.ViewHolder {
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	View killButton;
	View divider;
	View lastDivider;

	public ProcessViewHolder(View itemView) {
		super(itemView);
		icon = (ImageView) itemView.findViewById(R.id.process_icon_iv);
		nameText = (TextView) itemView.findViewById(R.id.process_name_tv);
		sizeText = (TextView) itemView.findViewById(R.id.process_size_tv);
		killButton = itemView.findViewById(R.id.process_kill_btn);
		divider = itemView.findViewById(R.id.process_line);
		lastDivider = itemView.findViewById(R.id.process_line_last);
	}
}
