/*
 * Decides whether a rule applies to the current device. It checks the SDK level, manufacturer and
 * model from Build against a list of filters, and it keeps an ordered list of replacements.
 * Filters are combined by OR, the lists inside one filter by AND, and a missing list matches
 * anything.
 */
package com.ralnevo.privateme.business.rules;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.ArrayList;

class AppRule extends RuleBase {

    /**
     * Created in the constructor, so it is empty rather than null until addFilter is called.
     */
    private ArrayList<RuleFilter> filters;
    /**
     * Stays null until the first addReplacement call.
     */
    private ArrayList<Replacement> replacements;

    protected AppRule() {
        this.filters = new ArrayList<RuleFilter>();
    }

    @Override
    boolean matches(ApplicationInfo appInfo) {
        // A rule with no filters applies to every device.
        if (filters == null || filters.isEmpty()) {
            // Empty rule => apply
            return true;
        }
        // Example: a filter with versions ["23"] and null manufacturers and models matches any
        // device with SDK_INT 23, and no other.
        for (RuleFilter filter : filters) {
            // matching this filter
            // versions = null means "any version"
            if ((filter.versions == null || filter.versions.contains(String.valueOf(Build.VERSION.SDK_INT))) && (filter.manufacturers == null || filter.manufacturers.contains(toLowerCaseOrNull(Build.MANUFACTURER))) && (filter.models == null || filter.models.contains(toLowerCaseOrNull(Build.MODEL)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Values are lowercased and trimmed before they are stored. A null or empty array leaves that
     * field null, which means any value. Versions are compared with String.valueOf(SDK_INT), so
     * they must be plain integers such as "23".
     */
    protected void addFilter(String[] versions, String[] manufacturers, String[] models) {
        RuleFilter filter = new RuleFilter();
        if (versions != null && versions.length > 0) {
            filter.versions = new ArrayList<String>();
            for (String version : versions) {
                filter.versions.add(version.toLowerCase().trim());
            }
        }
        if (manufacturers != null && manufacturers.length > 0) {
            filter.manufacturers = new ArrayList<String>();
            for (String manufacturer : manufacturers) {
                filter.manufacturers.add(manufacturer.toLowerCase().trim());
            }
        }
        if (models != null && models.length > 0) {
            filter.models = new ArrayList<String>();
            for (String model : models) {
                filter.models.add(model.toLowerCase().trim());
            }
        }
        this.filters.add(filter);
    }

    protected void addReplacement(Replacement replacement) {
        if (replacements == null) {
            replacements = new ArrayList<Replacement>();
        }
        replacements.add(replacement);
    }

    /**
     * Returns the earliest added replacement, or null when none was added.
     */
    protected Replacement getFirstReplacement() {
        if (replacements == null || replacements.isEmpty()) {
            return null;
        }
        return replacements.get(0);
    }

    /**
     * Device values are lowercased but not trimmed before lookup. Null stays null, so it can only
     * match a null entry.
     */
    private String toLowerCaseOrNull(String str) {
        if (str != null) {
            return str.toLowerCase();
        }
        return str;
    }

}
