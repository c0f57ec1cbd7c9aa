/*
 * One device filter: a null list accepts any value, and otherwise it holds the accepted
 * lowercased, trimmed values.
 */
package com.ralnevo.privateme.business.rules;

import java.util.ArrayList;

class RuleFilter {
    ArrayList<String> versions;
    ArrayList<String> manufacturers;
    ArrayList<String> models;
}
