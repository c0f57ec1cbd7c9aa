/*
 * Handles a tap inside the market toast by hiding that toast.
 */
package com.ralnevo.privateme.business.util;

import android.view.View;

import com.ralnevo.privateme.business.view.WindowToast;

final class MarketToastClickListener implements View.OnClickListener {

	final MarketToastRunnable runnable;
	final WindowToast toast;

	MarketToastClickListener(MarketToastRunnable marketToastRunnable, WindowToast windowToast) {
		this.runnable = marketToastRunnable;
		this.toast = windowToast;
	}

	public void onClick(View v) {
		// Only the toast given at construction is hidden.
		toast.hide();
	}
}
