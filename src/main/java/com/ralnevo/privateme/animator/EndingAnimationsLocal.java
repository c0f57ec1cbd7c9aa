/*
 * Gives each thread its own list of value animations, created empty on that thread's first get.
 */
package com.ralnevo.privateme.animator;

import java.util.ArrayList;

final class EndingAnimationsLocal extends ThreadLocal<ArrayList<ValueAnimation>> {
    @Override
    protected ArrayList<ValueAnimation> initialValue() {
        return new ArrayList<>();
    }
}
