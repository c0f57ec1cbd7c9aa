/*
 * Holds a static rule table, loaded once from the rules XML resource, that maps package names to
 * AppRule entries, each carrying filters and replacement apps. needsReplacement triggers the load,
 * checks the replacementRules list, and then checks the rule stored for the model's package.
 * getReplacement reads the table without loading it, so it returns null until needsReplacement has
 * run once with a non-null model.
 */
package com.ralnevo.privateme.business.rules;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.util.StringUtil;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;

public class RuleManager {

    /**
     * Null means not yet loaded; non-null means a load has been attempted, even one that failed
     * partway.
     */
    private static HashMap<String, AppRule> rules;
    private static ArrayList<RuleBase> replacementRules;

    /**
     * Determines if a rule matches the given application.
     */
    public static boolean needsReplacement(AppModel model) {
        // A null model returns false without loading the rules.
        if (model == null) {
            return false;
        }
        loadRules();
        for (RuleBase rule : replacementRules) {
            if (rule.matches(model.appInfo)) {
                return true;
            }
        }
        // Only a rule keyed by the exact package name applies here.
        final AppRule rule = rules.get(model.packageName);
        if (rule != null) {
            return rule.matches(model.appInfo);
        }
        return false;
    }

    public static Replacement getReplacement(String targetPackage) {
        Replacement replacement = null;
        // Does not trigger loadRules, so it returns null before the first needsReplacement call.
        if (rules == null) {
            return replacement;
        }
        // A linear scan over the keys. A null targetPackage throws NullPointerException as soon as
        // the map holds any key.
        for (String pkg : rules.keySet()) {
            if (targetPackage.equals(pkg)) {
                final AppRule rule = rules.get(pkg);
                replacement = rule.getFirstReplacement();
                break;
            }
        }
        return replacement;
    }

    private static void loadRules() {
        if (replacementRules == null) {
            replacementRules = new ArrayList<RuleBase>(2);
        }
        // Once the map exists, loading is skipped, so the XML is parsed at most once.
        if (rules == null) {
            rules = new HashMap<String, AppRule>();
        } else {
            return;
        }
        // Tags are handled in document order: filters attach to the latest valid rule, and
        // replaceFilters attach to the latest valid replacement, which is not reset when a new
        // rule starts.
        AppRule currentAppRule = null;
        Replacement currentReplacement = null;

        XmlResourceParser parser = PrivateApp.getInstance().getResources().getXml(R.xml.rules);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    final String tag = parser.getName();
                    // A rule with no name leaves the previous rule current. A duplicate name
                    // replaces the earlier entry in the map.
                    if ("rule".equalsIgnoreCase(tag)) { // multiple
                        // app-rules
                        final String rulePackage = parser.getAttributeValue(null, "name");
                        if (!StringUtil.isNullOrEmpty(rulePackage)) {
                            currentAppRule = new AppRule();
                            rules.put(rulePackage, currentAppRule);
                        }
                    } else if ("filter".equalsIgnoreCase(tag)) {
                        // apply only on the given device+version
                        // one rule-filter can have multiple versions,
                        // manufacturers and models
                        if (currentAppRule != null) {
                            final String strVersions = parser.getAttributeValue(null, "versions");
                            final String strManufacturers = parser.getAttributeValue(null, "manufacturers");
                            final String strModels = parser.getAttributeValue(null, "models");
                            // Each attribute is split on commas without trimming, and a missing
                            // attribute becomes null; for example versions="19,21" gives
                            // ["19","21"].
                            currentAppRule.addFilter(strVersions == null ? null : strVersions.split(","), strManufacturers == null ? null : strManufacturers.split(","), strModels == null ? null : strModels.split(","));
                        }
                    } else if ("replacement".equalsIgnoreCase(tag)) {
                        // replacement app for parent (+ optional filters)
                        if (currentAppRule != null) {
                            final String pkg = parser.getAttributeValue(null, "pkg");
                            final String name = parser.getAttributeValue(null, "name");
                            // A replacement is kept only when both pkg and name are non-empty.
                            if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(name)) {
                                currentReplacement = new Replacement(name, pkg);
                                currentAppRule.addReplacement(currentReplacement);
                            }
                        }
                    } else if ("replaceFilter".equals(tag)) {
                        // multiple replaceFilter is possible
                        if (currentReplacement != null) {
                            final String strVersions = parser.getAttributeValue(null, "versions");
                            final String strManufacturers = parser.getAttributeValue(null, "manufacturers");
                            final String strModels = parser.getAttributeValue(null, "models");
                            currentReplacement.addReplaceFilter(strVersions == null ? null : strVersions.split(","), strManufacturers == null ? null : strManufacturers.split(","), strModels == null ? null : strModels.split(","));
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

}
