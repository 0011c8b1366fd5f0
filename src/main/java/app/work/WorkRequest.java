package app.work;

import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

/**
 * A work request as its builder makes it: the request's id, its spec and its tags. (Java, since
 * the library's constructor is internal to Kotlin callers.)
 */
public final class WorkRequest extends androidx.work.WorkRequest {
    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
