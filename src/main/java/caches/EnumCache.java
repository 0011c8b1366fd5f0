package caches;

import java.util.HashMap;
import java.util.Map;

/**
 * Values cached by enum key.
 */
public final class EnumCache {
    public final Map entries = new HashMap();
}
