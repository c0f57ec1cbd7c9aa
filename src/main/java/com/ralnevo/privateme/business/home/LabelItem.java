/*
 * A label-only entry whose key is the shown text or the "empty" or "banner" marker.
 */
package com.ralnevo.privateme.business.home;

public class LabelItem extends HomeGridItem {

  public LabelItem(String text) {
    key = text;
  }

  @Override
  public boolean isLabel() {
    return true;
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
