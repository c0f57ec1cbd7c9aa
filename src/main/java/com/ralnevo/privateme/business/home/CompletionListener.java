/*
 * Single-method callback signalling that some operation has finished.
 */
package com.ralnevo.privateme.business.home;

public interface CompletionListener {
    void onComplete();
}
