package com.ralnevo.privateme.business.view;

import android.view.View;

public interface PopupItemClickListener {
    void onPopupItemClick(View v);
}
