/*
 * Pairs an app model with a display label that starts as an empty string.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.AppModel;

class AppItemHolder {
    public AppModel appModel;
    public String label = "";
}
