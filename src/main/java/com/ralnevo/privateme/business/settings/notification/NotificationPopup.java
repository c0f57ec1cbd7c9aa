/*
 * Supplies the content view for a notification options popup. The view is inflated on first
 * request, and taps on its three option entries go to the popup itself, which serves as their
 * click listener.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.view.PsPopup;

/**
 * Popup with the show, hide and cover options for an app's notifications.
 */
public class NotificationPopup extends PsPopup {
    private LayoutInflater inflater;
    private View popupView;

    public NotificationPopup(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View createContentView() {
        // Inflated once and cached, so later calls return the same view and the three click
        // listeners are never registered twice.
        if (popupView == null) {
            popupView = inflater.inflate(R.layout.notification_pop, null);
            popupView.findViewById(R.id.noti_pop_show).setOnClickListener(this);
            popupView.findViewById(R.id.noti_pop_hide).setOnClickListener(this);
            popupView.findViewById(R.id.noti_pop_cover).setOnClickListener(this);
        }
        return popupView;
    }
}
