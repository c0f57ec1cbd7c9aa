/*
 * Drawer layout that listens to its own drawer events and, on each close, runs a one-shot
 * completion callback set by the caller, then clears the home activity's drawer-close listener.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

public class HomeDrawerLayout extends DrawerLayout implements DrawerLayout.DrawerListener {

	private final Context mContext;
	private CompletionListener mDrawerListener;
	

 
	public void setOnDrawerListener(CompletionListener drawerListener) {
		mDrawerListener = drawerListener;
	}
	
	public HomeDrawerLayout(Context context) {
		this(context, null);
	}
	
	public HomeDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	 @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Registered once inflation finishes, so drawer closes reach onDrawerClosed below.
		addDrawerListener(this);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {}

	@Override
	public void onDrawerOpened(View drawerView) {}

	@Override
	public void onDrawerClosed(View drawerView) {
		if (mDrawerListener != null) {
			mDrawerListener.onComplete();  
			// Cleared so the callback runs for one close only; a later close needs a new one.
			mDrawerListener = null;
		}
		
		// Skipped unless the layout was built with a HomeTabActivity context.
		if (mContext instanceof HomeTabActivity) {
			((HomeTabActivity)mContext).setDrawerCloseListener(null);
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {}
	
}
