/*
 * Serves ViewPager pages straight from GuidePageView's mViewList. instantiateItem adds the list's
 * view to the container and returns that same view as the page key, and destroyItem removes it
 * again.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {

	final GuidePageView pageView;

	GuidePagerAdapter(GuidePageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of an exception.
		return pageView.mViewList != null ? pageView.mViewList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageView.mViewList.get(position));
		return pageView.mViewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageView.mViewList.get(position));
	}

}
