/*
 * Runnable that calls hide(false) on the touch menu if it is showing, then sets the floating touch
 * button to GONE; it checks each field for null.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class MenuCloseThenHideRunnable
    implements Runnable {

    final PrivateStepImpl impl;

    MenuCloseThenHideRunnable(PrivateStepImpl privatestepimpl){
        impl = privatestepimpl;
    }

    @Override
    public void run() {
                if(impl.touchMenu != null && impl.touchMenu.isShowing())
					impl.touchMenu.hide(false);
        if(impl.touchAction != null)
			impl.touchAction.setVisibility(View.GONE);
    }
}
