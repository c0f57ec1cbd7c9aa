package com.ralnevo.privateme.business.model;

/**
 * EventBus event about the clone list: 0 created (reload), 1 uninstalled (reload when enabled),
 * 3 created or removed (uninstall-protection tip), 4 an app was opened.
 */
public class ValueHolder {
    public final int value;
    public boolean enabled = true;

    public ValueHolder(int value) {
        this.value = value;
    }
}
