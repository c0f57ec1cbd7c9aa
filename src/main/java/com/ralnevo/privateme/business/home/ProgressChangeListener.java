package com.ralnevo.privateme.business.home;

public interface ProgressChangeListener {
  void onProgressChanged(int progress);

  void onProgressCompleted(int progress);
}
