/*
 * Abstraction for submitting a Runnable to an implementation that decides when and where it runs.
 */
package com.ralnevo.privateme.business.home;

public interface Poster {

    void post(Runnable runnable);

}
