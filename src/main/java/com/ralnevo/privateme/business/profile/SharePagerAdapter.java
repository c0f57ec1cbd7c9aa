package com.ralnevo.privateme.business.profile;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SharePagerAdapter extends PagerAdapter {
	final SharePrivateMeFragment fragment;

	SharePagerAdapter(SharePrivateMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.pageViews != null ? fragment.pageViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(fragment.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(fragment.pageViews.get(position));
		return fragment.pageViews.get(position);
	}
}
