package app.photo;

import java.util.Map;

import kotlin.Pair;

import collections.MapUtils;

public abstract class FlagPairs {
    // Option flags mapped to android.text.InputType values.
    public static final Map<Integer, Integer> flags;

    static {
        // Each pair maps one power-of-two option bit to its InputType value, so several options
        // can be combined by OR-ing their flags.
        flags = MapUtils.mapOf(new Pair(1, 1), new Pair(2, 3), new Pair(4, 2), new Pair(8, 8194),
                new Pair(16, 33), new Pair(32, 4096), new Pair(64, 16384), new Pair(128, 8192),
                new Pair(256, 524288));
    }

    /** The InputType that the set option bits stand for: their mapped values OR-ed together. */
    public static int toInputType(int options) {
        int inputType = 0;
        for (Map.Entry<Integer, Integer> entry : flags.entrySet()) {
            if ((options & entry.getKey()) != 0) {
                inputType |= entry.getValue();
            }
        }
        return inputType;
    }
}
