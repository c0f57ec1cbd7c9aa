// Stand-in for the AWS Mobile Analytics SDK's EventClient: keeps the global attributes and counts submissions.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.HashMap;
import java.util.Map;

public class EventClient {
    private final Map<String, String> globalAttributes = new HashMap<String, String>();
    private int submitCount;

    public synchronized void addGlobalAttribute(String name, String value) {
        globalAttributes.put(name, value);
    }

    public synchronized void submitEvents() {
        submitCount++;
    }

    public synchronized Map<String, String> getGlobalAttributes() {
        return new HashMap<String, String>(globalAttributes);
    }

    public synchronized int getSubmitCount() {
        return submitCount;
    }
}
