package com.ralnevo.privateme.business.profile;

import android.view.View;

public interface ClickActionListener {
    void onAction(View view);
}
