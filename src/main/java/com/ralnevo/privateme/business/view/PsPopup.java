package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down popup: the subclass gives its content; a tap on a view of it is passed to the listener.
 */
public abstract class PsPopup implements View.OnClickListener {
    private PopupWindow popupWindow;
    private PopupItemClickListener listener;
    private Object data;

    public PsPopup(Context context) {
    }

    protected abstract View createContentView();

    public void setOnItemClickListener(PopupItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void show(View anchor, int xOffset) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.showAsDropDown(anchor, xOffset, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPopupItemClick(v);
        }
    }
}
