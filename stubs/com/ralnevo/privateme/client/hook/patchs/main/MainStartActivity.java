// Stand-in for the clone engine's hook on the start of a clone's main activity (the
// app-virtualization engine is not part of this project): it only keeps the flag.
package com.ralnevo.privateme.client.hook.patchs.main;

public class MainStartActivity {
    private static boolean launchedFromShortcut;

    public static void setLaunchedFromShortcut(boolean fromShortcut) {
        launchedFromShortcut = fromShortcut;
    }
}
