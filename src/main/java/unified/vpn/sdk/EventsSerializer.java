/*
 * Turns an event name and a Bundle into one JSON object string via Gson, with every property value
 * flattened to text.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class EventsSerializer {

    @NonNull
    private final Gson gson;

    public EventsSerializer(@NonNull Gson gson) {
        this.gson = gson;
    }

    @NonNull
    public String serialize(@NonNull String eventName, @NonNull Bundle properties) {
        Event event = new Event();
        event.eventName = eventName;
        for (String key : properties.keySet()) {
            // String.valueOf makes every value text, so a null value becomes the string "null"
            // rather than JSON null.
            event.properties.put(key, String.valueOf(properties.get(key)));
        }
        return gson.toJson(event);
    }

    private static class Event {
        String eventName;
        Map<String, String> properties = new HashMap<>();
    }
}
