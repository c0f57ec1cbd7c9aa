package com.ralnevo.privateme.ad;

final class AdRefreshTask implements Runnable {
    final NativeAdSlot owner;

    AdRefreshTask(NativeAdSlot owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.onRefreshRequested();
    }
}
