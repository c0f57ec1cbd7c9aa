package com.ralnevo.privateme.business.home;

final class NotifyAppAdapterRunnable implements Runnable {
    final AddHideAppActivity owner;

    NotifyAppAdapterRunnable(AddHideAppActivity o) {
        this.owner = o;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
