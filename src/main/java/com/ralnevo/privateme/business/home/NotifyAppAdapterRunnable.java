package com.ralnevo.privateme.business.home;

/**
 * Tells the add-app adapter its data changed, so the list redraws from the adapter's current
 * items.
 */
final class NotifyAppAdapterRunnable implements Runnable {
    final AddHideAppActivity owner;

    NotifyAppAdapterRunnable(AddHideAppActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
