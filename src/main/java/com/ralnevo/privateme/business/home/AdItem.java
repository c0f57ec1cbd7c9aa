package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.ad.AdConfig;

/**
 * The cell of the home grid that shows the native ad of {@link #adType}.
 */
public class AdItem extends HomeGridItem {

  public final AdConfig.AdType adType;

  public AdItem(AdConfig.AdType adType) {
    this.adType = adType;
    key = adType.toString();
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
    return true;
  }
}
