/*
 * Root type for animations: it keeps an optional listener list, offers an initialize hook, and
 * clones with a separate list.
 */
package com.ralnevo.privateme.animator;

import java.util.ArrayList;

/**
 * <br>ClassName: {@link AnimationBase}
 * <br>Description: The top-level abstract class from which all animations.
 */
public abstract class AnimationBase implements Cloneable {
    /**
     * Stays null until the first listener is added and goes back to null when the last one is
     * removed, so getListeners may return null.
     */
    ArrayList<AnimatorListener> listeners = null;

    /**
     * No-op by default; AnimatorSetListener calls it on each pending animation before that
     * animation joins the set's playing list.
     */
    public void initialize(){};

    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    /**
     * The copy gets a fresh list holding the same listener objects, so later adds or removes on
     * one do not affect the other.
     */
    @Override
    public AnimationBase clone() {
        try {
            final AnimationBase anim = (AnimationBase) super.clone();
            if (listeners != null) {
                final ArrayList<AnimatorListener> oldListeners = listeners;
                anim.listeners = new ArrayList<>();
                int numListeners = oldListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    anim.listeners.add(oldListeners.get(i));
                }
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            // super.clone cannot fail here because this class implements Cloneable.
            throw new AssertionError();
        }
    }
}
