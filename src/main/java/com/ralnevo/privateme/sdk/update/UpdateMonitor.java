package com.ralnevo.privateme.sdk.update;

import android.content.Context;
import android.content.Intent;

import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.sdk.UpdateManager;

/**
 * Receives the update SDK's status and hands it to UpdateActivity,
 * starting the activity when a check begins (0) or finds an update (3).
 */
public class UpdateMonitor implements com.ralnevo.sdk.UpdateListener {
    static final String TAG = UpdateMonitor.class.getSimpleName();

    private static UpdateMonitor instance;

    private final Context context;
    private UpdateManager updateManager;
    private UpdateListener listener;
    private int updateState;
    private int updateParam;

    private UpdateMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UpdateMonitor getInstance(Context context) {
        if (null == instance) {
            instance = new UpdateMonitor(context);
        }
        return instance;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    public int getUpdateState() {
        return updateState;
    }

    public int getUpdateParam() {
        return updateParam;
    }

    @Override
    public void onAttach(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void onUpdateStatus(int status, int type, boolean fromUser) {
        Logger.debug(TAG, "onUpdateStatus: status=" + status + "; type=" + type + "; fromUser=" + fromUser);
        updateState = status;
        updateParam = type;
        if (null != listener) {
            listener.onUpdateState(status, type);
        } else if (status == 0 || status == 3) {
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
