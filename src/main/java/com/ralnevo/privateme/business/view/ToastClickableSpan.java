/*
 * A clickable text span shown in a CommonToast: a tap calls the dismiss callback first and then
 * hides the toast.
 */
package com.ralnevo.privateme.business.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class ToastClickableSpan extends ClickableSpan {
    final DismissCallback callback;
    final CommonToast toast;
    final int color;

    ToastClickableSpan(DismissCallback callback, CommonToast toast, int color) {
        this.callback = callback;
        this.toast = toast;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        callback.onDismiss();
        toast.hideView();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, so the custom colour, no
        // underline and no shadow are set over it.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
