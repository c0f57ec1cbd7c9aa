package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.AppModel;

/**
 * A cloned app in the home grid (the view tag of its cell).
 */
public class AppItemTag extends HomeGridItem {

  public AppModel appModel;
  public boolean editable;
  public boolean selected;

  public AppItemTag(AppModel appModel, boolean editable, boolean selected) {
    this.appModel = appModel;
    this.editable = editable;
    this.selected = selected;
    key = appModel.packageName;
  }

  @Override
  public boolean isLabel() {
    return false;
  }

  @Override
  public boolean isTool() {
    return false;
  }

  @Override
  public boolean isAd() {
    return false;
  }
}
