/*
 * Builds and shows a full-width toast at the bottom of the screen, using the market tip layout and
 * animation. Its dismiss button hides the toast early.
 */
package com.ralnevo.privateme.business.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.view.WindowToast;

final class MarketToastRunnable implements Runnable {
	final Context context;

	MarketToastRunnable(Context context) {
		this.context = context;
	}

	public void run() {
		WindowToast windowToast = new WindowToast(context);
		// The duration is passed straight to WindowToast, which decides its unit.
		windowToast.setDuration(3000);
		windowToast.setAnimation(R.style.market_toast);
		windowToast.setFullWidth();
		windowToast.setGravity(Gravity.BOTTOM, 0, 0);
		// Inflated without a parent, so the layout's root parameters come from the toast window.
		View inflate = LayoutInflater.from(context).inflate(R.layout.market_toast_layout, null);
		// Tapping the tip text hides this toast before its duration runs out.
		inflate.findViewById(R.id.market_tip_know_tv).setOnClickListener(new MarketToastClickListener(this, windowToast));
		windowToast.setView(inflate);
		// The view must be set before show, or the toast has no content.
		windowToast.show();
	}

}
