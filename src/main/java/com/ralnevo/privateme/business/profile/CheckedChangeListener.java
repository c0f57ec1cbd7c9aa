package com.ralnevo.privateme.business.profile;

import android.widget.CompoundButton;

public interface CheckedChangeListener {

    void  onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
