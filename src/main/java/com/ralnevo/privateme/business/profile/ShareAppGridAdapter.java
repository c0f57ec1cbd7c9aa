package com.ralnevo.privateme.business.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

import java.util.List;

public class ShareAppGridAdapter extends BaseAdapter {
	
	final SharePrivateMeFragment fragment;

	public ShareAppGridAdapter(SharePrivateMeFragment fragment) {
		this.fragment = fragment;
	}
	List<ShareInfo> apps;
	final void setApps(List<ShareInfo> apps) {
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps != null ? apps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return apps != null ? apps.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemHolder itemHolder;
		if (convertView == null) {
			itemHolder = new ShareItemHolder(fragment);
			convertView = fragment.inflater.inflate(R.layout.share_app_item, null);
			itemHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			itemHolder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ShareItemHolder) convertView.getTag();
		}

		if (apps != null) {
			ShareInfo app = apps.get(position);
			itemHolder.icon.setImageDrawable(app.icon);
			itemHolder.label.setText(app.label);
			itemHolder.icon.setTag(app);
		}

		return convertView;
	}

}
