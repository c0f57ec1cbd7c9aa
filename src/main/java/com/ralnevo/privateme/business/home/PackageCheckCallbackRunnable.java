/*
 * Runnable that passes packageName to the handlePackage method of the given check task's owner, on
 * whichever thread runs it.
 */
package com.ralnevo.privateme.business.home;

final class PackageCheckCallbackRunnable implements Runnable {

    final PackageCheckRunnable checkTask;

    final String packageName;

    PackageCheckCallbackRunnable(PackageCheckRunnable checkTask, String packageName) {
        this.checkTask = checkTask;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        checkTask.owner.handlePackage(packageName);
    }
}
