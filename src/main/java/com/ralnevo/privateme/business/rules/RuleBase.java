/*
 * The base type for rules: a subclass reports whether it applies, given an app's ApplicationInfo.
 */
package com.ralnevo.privateme.business.rules;

import android.content.pm.ApplicationInfo;

abstract class RuleBase {
    abstract boolean matches(ApplicationInfo appInfo);
}
