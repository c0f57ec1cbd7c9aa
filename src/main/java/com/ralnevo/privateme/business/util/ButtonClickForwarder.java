package com.ralnevo.privateme.business.util;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Hands a dialog button click to a View.OnClickListener, with the button as the view.
 */
final class ButtonClickForwarder implements DialogInterface.OnClickListener {
    private final View.OnClickListener listener;

    ButtonClickForwarder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
