/*
 * Notified when a toast's clickable span is tapped, just before the toast hides.
 */
package com.ralnevo.privateme.business.view;

public interface DismissCallback {
    void onDismiss();
}
