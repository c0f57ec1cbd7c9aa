package com.ralnevo.sdk;

public interface UpdateListener {
    void onUpdateStatus(int status, int type, boolean force);

    void onAttach(UpdateManager manager);
}
