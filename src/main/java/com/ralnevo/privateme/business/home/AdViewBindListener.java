package com.ralnevo.privateme.business.home;

/**
 * Implemented by whoever fills ad rows; called on every ad bind.
 */
public interface AdViewBindListener {
  /**
   * Notify receiver a ad item has binded on home list.
   */
  void onAdViewBinded(HomeViewHolder holder);
}
