/*
 * Relays each SDK event's action and label to Analytics, adding the application instance and a
 * fixed trailing 3.
 */
package com.ralnevo.privateme.sdk;

import com.ralnevo.sdk.EventListener;
import com.ralnevo.privateme.PrivateApp;

final class EventForwarder implements EventListener
{
  @Override
  public void onEvent(String action, String label)
  {
    Analytics.logEvent(PrivateApp.getInstance(), action, label, 3);
  }
}
