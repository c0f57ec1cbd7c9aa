/*
 * Runnable that builds the floating touch button as a system overlay window. It wires the
 * PrivateStepImpl in as the button's side, click and key listener, registers for locale changes,
 * then sets up the touch menu.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.IntentFilter;

import com.ralnevo.cloneit.R;

final class TouchActionInitializer
    implements Runnable {

    final PrivateStepImpl impl;

    TouchActionInitializer(PrivateStepImpl privatestepimpl){
        impl = privatestepimpl;
    }

    @Override
    public void run() {
        android.view.WindowManager.LayoutParams layoutparams = FloatingActionButtonBuilder.createSystemWindowParams(impl.context);
        layoutparams.width = impl.touchActionSize;
        layoutparams.height = impl.touchActionSize;
        // The initial vertical position is 500 pixels, and touchActionOnLeftSide is set true below
        // to match the top-left anchoring.
        layoutparams.y = 500;
        impl.touchAction = (new FloatingActionButtonBuilder(impl.context))
            .setSystemOverlay(true)
            .setBackgroundResource(R.mipmap.ic_pstep)
            .setPosition(FloatingActionButtonBuilder.POSITION_TOP_LEFT)
            .setLayoutParams(layoutparams).build();
        impl.touchAction.scheduleToDim();
        impl.touchAction.setSideChangeListener(impl);
        impl.touchAction.setOnClickListener(impl);
        impl.touchAction.setKeyEventListener(impl);
        impl.touchActionOnLeftSide = true;
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.intent.action.LOCALE_CHANGED");
        // changeReceiver is registered on the context here, so it has to be unregistered when the
        // button is torn down.
        impl.context.registerReceiver(impl.changeReceiver, intentfilter);
                impl.initTouchMenuIfNeed();
    }
}
