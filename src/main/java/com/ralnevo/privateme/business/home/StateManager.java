package com.ralnevo.privateme.business.home;

/**
 * Keeps which clones hold a large saved state. Nothing in the app records one yet,
 * so no clone has it.
 */
public class StateManager {

    private static final StateManager INSTANCE = new StateManager();

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public boolean hasLargeState(String packageName) {
        return false;
    }
}
