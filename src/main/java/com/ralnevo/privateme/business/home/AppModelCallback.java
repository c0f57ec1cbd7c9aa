/*
 * Callback interface that hands a selected AppModel to its listener.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.AppModel;

public interface AppModelCallback {
    public void onAppSelected(AppModel appModel);
}
