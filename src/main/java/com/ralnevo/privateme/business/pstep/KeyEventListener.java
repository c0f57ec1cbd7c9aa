package com.ralnevo.privateme.business.pstep;

import android.view.KeyEvent;

/**
 * Receives the key events that reach the floating ball's window; returns true when it used the event.
 */
public interface KeyEventListener {
    boolean onKeyEvent(KeyEvent event);
}
