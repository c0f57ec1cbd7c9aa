/*
 * Runnable that makes the floating touch button visible again if it exists; it is the counterpart
 * of TouchActionHider.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class TouchActionShower implements Runnable{
	final PrivateStepImpl impl;
	
	TouchActionShower(PrivateStepImpl privatestepimpl){
		impl = privatestepimpl;
	}
	
	@Override
	public void run() {
                if(impl.touchAction != null)
					impl.touchAction.setVisibility(View.VISIBLE);
    }
}
