package strategy;

import app.media.DataSource;
import app.tuple.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Merge strategy "only_built_in_v0": no record is resolved and connections try the app's
 * built-in seed urls only.
 */
public final class OnlyBuiltInStrategy implements DataSource {
    public final int kind;

    public OnlyBuiltInStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public Triple splitRecords(List list, List list2, List list3) {
        return new Triple(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public ArrayList mergeLists(List list, List list2, List list3, List list4) {
        // Only the seed urls; the resolved lists are empty under this strategy anyway.
        return new ArrayList(list);
    }

    /** ThemeProvider's measurement-flag role of DataSource; a merge strategy reads no flag. */
    @Override
    public Object getFlag() {
        throw new UnsupportedOperationException("OnlyBuiltInStrategy reads no flag");
    }
}
