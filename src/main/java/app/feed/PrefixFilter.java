package app.feed;

import java.util.Arrays;
import java.util.function.Predicate;

/**
 * Predicate that is intended to be used to filter out items if given prefix
 * doesn't exist in them.
 */
public final class PrefixFilter implements Predicate {

    public final int mode;
    public final String prefix;

    /**
     * Default instance uses mode 3, so it tests plain strings against the saved place prefix.
     */
    public PrefixFilter() {
        mode = 3;
        prefix = "PREFIX_SAVED_PLACE";
    }

    /**
     * Creates an instance with given prefix.
     */
    public PrefixFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean test(Object prefix) {
        // mode 0 checks every word of the title, mode 2 the calling code,
        // other modes the tested string itself
        switch (mode) {
            // The title is lowercased and split on whitespace runs, so "New Zealand" matches the
            // prefix "zea". The prefix itself is not lowercased, so an uppercase prefix never
            // matches here.
            case 0: {
                return Arrays.stream(
                        ((String) ((ListItem) prefix).titleLazy.get())
                                .toLowerCase()
                                .split("\\s+")
                ).anyMatch(new PrefixFilter(
                        this.prefix,
                        1
                ));
            }
            // Compares against the calling code text, for example "44" starting with "4".
            case 2: {
                return ((String) ((ListItem) prefix).textLazy.get())
                        .startsWith(this.prefix);
            }
            default: {
                return ((String) prefix).startsWith(this.prefix);
            }
        }
    }

}
