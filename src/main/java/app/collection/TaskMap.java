package app.collection;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/**
 * The running token requests by key, so callers asking for the same key share one task.
 */
public class TaskMap extends HashMap<String, Task> {
}
