package com.ralnevo.privateme.business.view.sticky;

/**
 * Section layout manager that lays a section out one item a row.
 */
public class LinearSLM {
    public static final String ID = "linear";
}
