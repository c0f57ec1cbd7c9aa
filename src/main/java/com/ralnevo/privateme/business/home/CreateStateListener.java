package com.ralnevo.privateme.business.home;

/**
 * Callbacks for the start and the end of an app creation.
 */
public interface CreateStateListener {

    boolean onStartCreateListener();

    boolean onEndCreateListener();
}
