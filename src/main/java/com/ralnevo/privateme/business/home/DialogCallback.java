/*
 * Two no-argument callbacks, one for a positive click and one for a negative click.
 */
package com.ralnevo.privateme.business.home;

public interface DialogCallback {

	public void onPositiveClick();

	public void onNegativeClick();
}
