/*
 * Runnable that sets whether the floating touch button accepts clicks, and dims the button at once
 * when clicks are turned off. A null button is skipped.
 */
package com.ralnevo.privateme.business.pstep;

final class TouchActionClickableSetter implements Runnable {
    final  PrivateStepImpl impl;
    final  boolean clickable;

    TouchActionClickableSetter(PrivateStepImpl privatestepimpl, boolean clickable) {
        impl = privatestepimpl;
        this.clickable = clickable;
    }

    @Override
    public void run() {
        if (impl.touchAction != null) {
            impl.touchAction.setClickable(clickable);
                        if(!clickable)
							impl.touchAction.switchToDim();
        }
    }
}
