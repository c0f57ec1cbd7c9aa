package com.ralnevo.privateme.business.home;

public interface DragStateListener {
  void onDragStart(int fromIndex);

  void onDragEnd(int toIndex);
}
