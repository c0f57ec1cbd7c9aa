package com.ralnevo.privateme.business.home;

final class PackageCheckCallbackRunnable implements Runnable {

    final PackageCheckRunnable owner;

    final String packageName;

    PackageCheckCallbackRunnable(PackageCheckRunnable owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        owner.owner.handlePackage(packageName);
    }
}
