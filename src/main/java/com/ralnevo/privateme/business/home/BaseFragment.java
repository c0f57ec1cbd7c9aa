/*
 * Base fragment that holds an optional host activity set by callers and exposes application-wide
 * context and resources through PrivateApp. Subclasses override the hook methods, whose defaults
 * do nothing or return false.
 */
package com.ralnevo.privateme.business.home;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.ralnevo.privateme.PrivateApp;

public class BaseFragment extends Fragment {

    /**
     * Stays null until setHostActivity is called; getBaseActivity returns whatever was last set,
     * which may be null.
     */
    private BaseActivity hostActivity;

    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setHostActivity(BaseActivity activity) {
        hostActivity = activity;
    }

    protected BaseActivity getBaseActivity() {
        return this.hostActivity;
    }

    public Context getAppContext() {
        return PrivateApp.getAppContext();
    }

    public Resources getAppResources() {
        return PrivateApp.getAppContext().getResources();
    }

    protected boolean isAnimationEnabled() {
        return false;
    }

    public void reload() {
    }

    protected boolean onBackPressed() {
        return false;
    }
}
