/*
 * Holds the name and package of an app used as a replacement. It can also carry its own device
 * filters, which are built and normalised the same way as AppRule's.
 */
package com.ralnevo.privateme.business.rules;

import java.util.ArrayList;
import java.util.List;

public class Replacement {

    String pkg;
    String name;
    /**
     * Null until addReplaceFilter is first called.
     */
    List<RuleFilter> filters;

    Replacement(String name, String pkg) {
        this.name = name;
        this.pkg = pkg;
    }

    public String getPkg() {
        return pkg;
    }

    public String getName() {
        return name;
    }

    /**
     * Each call adds one filter. Values are lowercased and trimmed, and a null or empty array
     * leaves that field null, meaning any value.
     */
    void addReplaceFilter(String[] versions, String[] manufacturers, String[] models) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        RuleFilter filter = new RuleFilter();
        if (versions != null && versions.length > 0) {
            filter.versions = new ArrayList<>();
            for (String version : versions) {
                filter.versions.add(version.toLowerCase().trim());
            }
        }
        if (manufacturers != null && manufacturers.length > 0) {
            filter.manufacturers = new ArrayList<>();
            for (String manufacturer : manufacturers) {
                filter.manufacturers.add(manufacturer.toLowerCase().trim());
            }
        }
        if (models != null && models.length > 0) {
            filter.models = new ArrayList<>();
            for (String model : models) {
                filter.models.add(model.toLowerCase().trim());
            }
        }
        this.filters.add(filter);
    }
}
