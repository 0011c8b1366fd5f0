// Stand-in for CameraX's MutableOptionsBundle (camera-core, not served): options stored by key, each with the priority it was set at.
package app.cameracore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.camera.impl.OptionBundle;
import app.camera.impl.OptionKey;
import app.camera.impl.Priority;
import app.dispatch3.OptionFilter;

/**
 * Keeps one value and one priority per key, whereas CameraX keeps a value for each priority an
 * option was set at, so here getKeys returns at most one priority.
 */
public final class OptionMap implements OptionBundle {
    public final Map<OptionKey, Object> values = new LinkedHashMap<>();
    public final Map<OptionKey, Priority> priorities = new LinkedHashMap<>();

    /** Sets the option unless it is already set at a stronger priority. */
    public void put(OptionKey key, Priority priority, Object value) {
        Priority current = priorities.get(key);
        // Two differing REQUIRED values simply replace each other here, whereas CameraX throws for
        // that conflict.
        if (current != null && current.ordinal() < priority.ordinal()) {
            return;
        }
        values.put(key, value);
        priorities.put(key, priority);
    }

    /** Copies every option of the bundle at the priority it holds there. */
    public void putAll(OptionBundle bundle) {
        for (Object key : bundle.getAllKeys()) {
            OptionKey optionKey = (OptionKey) key;
            put(optionKey, bundle.setSetting(optionKey), bundle.queryState(optionKey));
        }
    }

    @Override
    public boolean checkAccess(OptionKey key) {
        return values.containsKey(key);
    }

    @Override
    public Set<?> getAllKeys() {
        return values.keySet();
    }

    @Override
    public Object queryState(OptionKey key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key.id);
        }
        return values.get(key);
    }

    @Override
    public Object resolveWith(OptionKey key, Object fallback) {
        return values.containsKey(key) ? values.get(key) : fallback;
    }

    @Override
    public Object resolveWithPriority(OptionKey key, Priority priority) {
        if (priorities.get(key) != priority) {
            throw new IllegalArgumentException("Option does not exist: " + key.id + " with priority=" + priority);
        }
        return values.get(key);
    }

    @Override
    public Set<?> getKeys(OptionKey key) {
        return priorities.containsKey(key) ? java.util.Collections.singleton(priorities.get(key)) : java.util.Collections.emptySet();
    }

    @Override
    public Priority setSetting(OptionKey key) {
        Priority priority = priorities.get(key);
        if (priority == null) {
            throw new IllegalArgumentException("Option does not exist: " + key.id);
        }
        return priority;
    }

    @Override
    public void registerListener(OptionFilter filter) {
    }
}
