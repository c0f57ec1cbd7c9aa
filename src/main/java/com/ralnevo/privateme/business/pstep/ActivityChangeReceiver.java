package com.ralnevo.privateme.business.pstep;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Rules for when the floating ball shows; registered while the ball is attached, it rebuilds the touch
 * menu's labels after a change of the system language.
 */
public class ActivityChangeReceiver extends BroadcastReceiver {
    private static final String TAG = ActivityChangeReceiver.class.getSimpleName();

    /** the ball may show: the screen is not locked and the user has not switched the ball off */
    static boolean isLockInactive() {
        KeyguardManager keyguard = (KeyguardManager) PrivateApp.getAppContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return !keyguard.isKeyguardLocked() && !PStepClient.getInstance().isClosed();
    }

    /** the app's own screens that the ball must not cover (the boost screen and the permission tip) */
    static boolean isAllowedComponent(Context context, ComponentName componentName) {
        return context.getPackageName().equals(componentName.getPackageName())
                && (SpeedUpActivity.class.getName().equals(componentName.getClassName())
                || FloatingWindowTipActivity.class.getName().equals(componentName.getClassName()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "onReceive, action: %s", intent.getAction());
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction()) && PStepProvider.impl != null) {
            // the next menu opening builds its items again, with labels in the new language
            PStepProvider.impl.lastModelList.clear();
        }
    }
}
