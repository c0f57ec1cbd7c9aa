/*
 * Handler that runs on the given Looper and dims the button it holds whenever it receives a
 * message whose what equals FloatingActionButton.MSG_DIM.
 */
package com.ralnevo.privateme.business.pstep;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DimHandler extends Handler {
    final FloatingActionButton button;

    DimHandler(FloatingActionButton floatingactionbutton, Looper looper) {
        super(looper);
        button = floatingactionbutton;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages with any other code do nothing beyond the base handler.
        if (message.what == FloatingActionButton.MSG_DIM)
            button.switchToDim();
    }
}
