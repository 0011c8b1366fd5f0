package data;

import app.screen.bindings.AppComponent;
import app.sync.PreferenceStore;

/**
 * Where the default tip is kept: the session's preference store (under "<account id>_defaultTipsTag",
 * as TipsTagMapper names the key) and the holder of the signed-in account's id.
 */
public final class IncomeLoader extends AppComponent {
    public final Object store;

    public IncomeLoader(PreferenceStore preferences, Object store) {
        this.preferences = preferences;
        this.store = store;
    }
}
