// Stand-in for the GrowthPush SDK (com.growthpush): there is no push service here. Tags and events
// are kept in memory for this process; the client is held in the private field "client", which the
// app reads by reflection.
package com.growthpush;

import com.growthpush.model.ClientV4;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthPush {
    private static final GrowthPush instance = new GrowthPush();

    private final ClientV4 client = new ClientV4();
    private final Map<String, String> tags = new HashMap<>();
    private final List<String> events = new ArrayList<>();

    private GrowthPush() {}

    public static GrowthPush getInstance() {
        return instance;
    }

    public synchronized void setTag(String name, String value) {
        tags.put(name, value);
    }

    public synchronized String getTag(String name) {
        return tags.get(name);
    }

    public synchronized void trackEvent(String name) {
        events.add(name);
    }
}
