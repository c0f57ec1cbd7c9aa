package com.ralnevo.privateme.business.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Builds and shows the app's AlertDialogs: a title, a message, one or two buttons, an optional
 * content view. The first button is the positive one, the second the negative one.
 */
public class DialogUtil {

    public static AlertDialog showTwoChoiceDialog(Activity activity, String title, CharSequence message,
            String positive, String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        return show(activity, title, message, positive, negative, positiveListener, negativeListener, null, null, true);
    }

    public static AlertDialog showTwoChoiceDialog(Activity activity, String title, String message,
            String positive, String negative, View.OnClickListener positiveListener,
            View.OnClickListener negativeListener) {
        return showTwoChoiceDialog(activity, title, message, positive, negative,
                new ButtonClickForwarder(positiveListener), new ButtonClickForwarder(negativeListener));
    }

    public static AlertDialog showViewChoiceDialog(Activity activity, String title, String message,
            String positive, String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, View content) {
        return show(activity, title, message, positive, negative, positiveListener, negativeListener, content, null, true);
    }

    public static AlertDialog showSimpleDialog(Activity activity, String title, String message,
            String positive, DialogInterface.OnClickListener positiveListener) {
        return show(activity, title, message, positive, null, positiveListener, null, null, null, true);
    }

    public static AlertDialog createDialog(Activity activity, String title, String message,
            String positive, String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        return show(activity, title, message, positive, negative, positiveListener, negativeListener, null, null, true);
    }

    public static AlertDialog createDialogWithView(Activity activity, String title, String message,
            String positive, String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, View content) {
        return show(activity, title, message, positive, negative, positiveListener, negativeListener, content, null, true);
    }

    public static AlertDialog showDialog(Activity activity, String title, CharSequence message,
            String positive, String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, DialogInterface.OnKeyListener keyListener,
            boolean cancelable) {
        return show(activity, title, message, positive, negative, positiveListener, negativeListener, null, keyListener, cancelable);
    }

    public static AlertDialog showSimpleDialogKeyed(Activity activity, String title, CharSequence message,
            String positive, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnKeyListener keyListener, boolean cancelable) {
        return show(activity, title, message, positive, null, positiveListener, null, null, keyListener, cancelable);
    }

    public static AlertDialog showSimpleViewDialog(Activity activity, String title, String message,
            String positive, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnKeyListener keyListener, View content, boolean cancelable) {
        return show(activity, title, message, positive, null, positiveListener, null, content, keyListener, cancelable);
    }

    private static AlertDialog show(Activity activity, String title, CharSequence message,
            String positive, String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, View content,
            DialogInterface.OnKeyListener keyListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(content)
                .setCancelable(cancelable)
                .setOnKeyListener(keyListener)
                .setPositiveButton(positive, positiveListener);
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.show();
    }
}
