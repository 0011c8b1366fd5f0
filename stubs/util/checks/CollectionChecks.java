// Stand-in for facebook-core's Utility data-processing check (Facebook SDK internals under a rewritten name): whether data processing is restricted.
package util.checks;

import com.facebook.internal.Utility;

public final class CollectionChecks {
    private CollectionChecks() {
    }

    /** True when the app set data processing options that restrict it (the SDK's own check). */
    public static boolean isRestricted() {
        return Utility.isDataProcessingRestricted();
    }
}
