/*
 * Single-method callback for handling a share window, with no arguments or result.
 */
package com.ralnevo.privateme.business.home;

public interface ShareWindowListener {

	public void handleShareWindow();
}
