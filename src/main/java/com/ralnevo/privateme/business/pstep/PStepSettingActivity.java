package com.ralnevo.privateme.business.pstep;

import android.os.Bundle;
import android.widget.CheckBox;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;

/**
 * Settings screen of the floating ball ("private step"): its check box turns the ball on and off.
 */
public class PStepSettingActivity extends BaseActivity {
    CheckBox pstepCheckBox;
    /** the user was sent to the system screen that grants the floating-window permission */
    boolean waitingForSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pstep_setting);
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.pstep_toolbar);
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setOptionMenuVisible(false);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitle(R.string.prf_private_step);
        toolbar.setNavigationTitleEnable(true);

        pstepCheckBox = (CheckBox) findViewById(R.id.pstep_checkbox);
        pstepCheckBox.setChecked(!PStepClient.getInstance().isClosed()
                && PStepSettings.hasFloatPermission(this));
        pstepCheckBox.setOnClickListener(new PermissionToggleClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the permission screen: turn the ball on once the permission is granted
        if (waitingForSettings && PStepSettings.hasFloatPermission(this)) {
            waitingForSettings = false;
            if (!pstepCheckBox.isChecked()) {
                pstepCheckBox.performClick();
            }
        }
    }
}
