/*
 * Process-wide singleton that forwards component lifecycle events, plus attach, detach and hide
 * commands, to a PStepInterface binder service. The binder is fetched lazily from the bundle that
 * PStepProvider returns, linked to a death recipient and cached in service. Each public call first
 * goes through getService, which reports ClientController.onServiceUnavailable when no proxy can
 * be had, and the call then returns quietly. A RemoteException is handed to ClientController and
 * logged rather than rethrown. isClosed reads the local "pstep_closed" flag that the settings
 * toggle writes.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.compat.BundleHelper;
import com.ralnevo.privateme.helper.utils.Logger;

public class PStepClient {
    /**
     * Cached proxy; it stays null until getService obtains a binder from the provider.
     */
    private PStepInterface service;
    private static PStepClient instance;

    public static PStepClient getInstance() {
        return instance;
    }

    static {
        // Created eagerly when the class loads, so getInstance never returns null.
        instance = new PStepClient();
    }

    private PStepInterface getService() {
        // The bundle is fetched only while no proxy is cached; later calls reuse the stored one.
        if (service == null) {
            synchronized (PStepClient.class) {
                Bundle bundle = PStepProvider.fetchInterfaceBundle();
                if (bundle != null) {
                    IBinder binder = BundleHelper.getBinder(bundle, "binder_interface");
                    if (binder != null) {
                        try {
                            // The death recipient is registered before the proxy is stored. If
                            // linkToDeath throws because the remote process has already died,
                            // service stays null.
                            binder.linkToDeath(new ClientDeathRecipient(this), 0);
                            service = PStepInterface.Stub.asInterface(binder);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // A null here covers a missing bundle, a missing binder and a failed link alike.
        if (service == null) {
            ClientController.onServiceUnavailable();
        }
        return service;
    }

    public void notifyComponentStart(ComponentName componentName, int pid) {
        // Returns quietly when no service is reachable, since getService has already reported the
        // problem.
        if (getService() == null) {
            return;
        }
        try {
            getService().onComponentStart(componentName, pid);
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "onComponentStart, ex: %s", new Object[]{e.getMessage()});
        }
    }

    public void notifyComponentPause(ComponentName componentName, int pid) {
        if (getService() == null) {
            return;
        }
        try {
            getService().onComponentPause(componentName, pid);
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "onComponentPause, ex: %s", new Object[]{e.getMessage()});
        }
    }

    public void notifyComponentResume(ComponentName componentName, int pid) {
        if (getService() == null) {
            return;
        }
        try {
            getService().onComponentResume(componentName, pid);
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "onComponentResume, ex: %s", new Object[]{e.getMessage()});
        }
    }

    public void notifyComponentStop(ComponentName componentName, int pid) {
        if (getService() == null) {
            return;
        }
        try {
            getService().onComponentStop(componentName, pid);
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "onComponentStop, ex: %s", new Object[]{e.getMessage()});
        }
    }

	public void attach() {
        if (getService() == null) {
            return;
        }
        try {
            getService().attach();
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "attach, ex: %s", new Object[]{e.getMessage()});
        }
    }

    public void detach() {
        if (getService() == null) {
            return;
        }
        try {
            getService().detach();
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "detach, ex: %s", new Object[]{e.getMessage()});
        }
    }

    public void hide() {
        if (getService() == null) {
            return;
        }
        try {
            getService().hide();
        } catch (RemoteException e) {
            ClientController.onRemoteException(e);
            Logger.error("PrivateStep", "hide, ex: %s", new Object[]{e.getMessage()});
        }
    }

    /**
     * Reads only the local flag and never contacts the service. PermissionToggleClickListener sets
     * the flag true on disable and false on enable.
     */
    public boolean isClosed() {
        return LocalPrefs.getInstance().getBoolean("pstep_closed");
    }
}
