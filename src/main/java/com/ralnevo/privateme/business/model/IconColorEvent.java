package com.ralnevo.privateme.business.model;

/**
 * EventBus event: the icon colours of the clones have been worked out.
 */
public class IconColorEvent {
}
