/*
 * Base of every home grid entry: a key plus three kind flags the adapter switches on.
 */
package com.ralnevo.privateme.business.home;

public abstract class HomeGridItem {
  protected String key = null;

  public abstract boolean isLabel();

  public abstract boolean isTool();

  public abstract boolean isAd();
}
