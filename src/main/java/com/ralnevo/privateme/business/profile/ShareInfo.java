package com.ralnevo.privateme.business.profile;

import android.graphics.drawable.Drawable;

class ShareInfo {

	final SharePrivateMeFragment fragment;
	
	ShareInfo(SharePrivateMeFragment fragment) {
		this.fragment = fragment;
	}
	
	Drawable icon;
	String packageName;
	String label;
	String activityName;
	
	@Override
	public String toString() {
		return String.format("ShareInfo: [%s, %s]", label, packageName);
	}
	
}
