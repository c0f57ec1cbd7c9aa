/*
 * Orders app entries by their label with the default-locale Collator, so sorting follows language
 * rules rather than raw character codes.
 */
package com.ralnevo.privateme.business.home;

import java.text.Collator;
import java.util.Comparator;

public class AppLabelComparator implements Comparator<AppItemHolder> {
    @Override
    public int compare(final AppItemHolder a, final AppItemHolder b) {
        return Collator.getInstance().compare(a.label, b.label);
    }
}
