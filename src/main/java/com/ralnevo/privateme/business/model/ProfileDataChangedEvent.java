package com.ralnevo.privateme.business.model;

/**
 * EventBus event: the profile data changed.
 */
public class ProfileDataChangedEvent {
}
