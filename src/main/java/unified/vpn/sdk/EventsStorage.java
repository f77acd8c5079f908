/*
 * Keeps an in-memory list of serialized events per tracker name. Both methods hold the same lock,
 * so add's copy and remove's trimming never interleave.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsStorage {

    @NonNull
    private final Map<String, List<String>> events = new HashMap<>();

    @NonNull
    public synchronized List<String> add(@NonNull String name, @NonNull String event) {
        events.computeIfAbsent(name, k -> new ArrayList<>()).add(event);
        return new ArrayList<>(events.get(name));
    }

    /**
     * count must not exceed the list size.
     */
    public synchronized void remove(@NonNull String name, int count) {
        events.get(name).subList(0, count).clear();
    }
}
