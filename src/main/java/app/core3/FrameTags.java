package app.core3;

import java.util.Collections;
import java.util.Map;

/**
 * The tags that a capture request carried, by name; a frame that no tagged request took has none.
 */
public final class FrameTags {
    public static final FrameTags EMPTY = new FrameTags(Collections.emptyMap());

    public final Map<String, Object> tagMap;

    public FrameTags(Map<String, Object> tagMap) {
        this.tagMap = tagMap;
    }
}
