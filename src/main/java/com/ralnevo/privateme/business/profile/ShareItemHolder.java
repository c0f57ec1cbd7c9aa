package com.ralnevo.privateme.business.profile;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemHolder {

	ImageView icon;
	TextView label;
	final SharePrivateMeFragment fragment;
	ShareItemHolder(SharePrivateMeFragment fragment) {
		this.fragment = fragment;
	}
}
