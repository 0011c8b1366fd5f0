package app.provider;

import app.util4.KeyValueEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the chosen entry of each key: a key maps to its selected value id and that value's text.
 */
public final class EntryMapProvider {
    public final Map<Integer, KeyValueEntry> entries = new HashMap<>();
}
