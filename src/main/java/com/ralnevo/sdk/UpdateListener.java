/*
 * Contract UpdateManager calls: onAttach once from init, onUpdateStatus for each posted status.
 */
package com.ralnevo.sdk;

public interface UpdateListener {
    void onUpdateStatus(int status, int type, boolean fromUser);

    void onAttach(UpdateManager manager);
}
