/*
 * Runnable that makes the floating touch button invisible while it keeps its space, if the button
 * exists.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class TouchActionHider
    implements Runnable {

    final PrivateStepImpl impl;

    TouchActionHider (PrivateStepImpl privatestepimpl){
        impl = privatestepimpl;
    }

    @Override
    public void run() {
                if(impl.touchAction != null)
					impl.touchAction.setVisibility(View.INVISIBLE);
    }
}
