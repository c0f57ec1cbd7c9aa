/*
 * Declares a callback that receives an event as a category and action pair.
 */
package com.ralnevo.sdk;

public interface EventListener {
    void onEvent(String category, String action);
}
