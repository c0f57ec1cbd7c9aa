/*
 * Callback for update state changes, each reported as a state code plus one integer parameter.
 */
package com.ralnevo.privateme.sdk.update;

/**
 * @see UpdateMonitor#setListener
 */
public interface UpdateListener {
	void onUpdateState(int state, int param);
}
