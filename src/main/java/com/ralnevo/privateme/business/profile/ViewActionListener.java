package com.ralnevo.privateme.business.profile;

import android.view.View;

public interface ViewActionListener {
  void onAction(View view);
}
