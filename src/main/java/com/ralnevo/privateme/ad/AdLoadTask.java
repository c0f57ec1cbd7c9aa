package com.ralnevo.privateme.ad;

final class AdLoadTask implements Runnable {
    final AdBase slot;

    AdLoadTask(AdBase slot) {
        this.slot = slot;
    }

    @Override
    public void run() {
        slot.loadAd();
    }
}
