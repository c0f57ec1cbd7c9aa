/*
 * Runnable that asks a NativeAdSlot's host to refresh, posted after an ad click.
 */
package com.ralnevo.privateme.ad;

final class AdRefreshTask implements Runnable {
    final NativeAdSlot slot;

    AdRefreshTask(NativeAdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void run() {
        slot.host.onRefreshRequested();
    }
}
