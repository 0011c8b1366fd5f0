package app.strings;

import android.view.ViewGroup;
import android.widget.TextView;
import app.holders.ViewHolderFactory;
import app.provider.LogWriter;
import app.recycler.RecyclerViewHolder;
import app.roles.RoleDetails;

/**
 * One class whose kind selects its role. Kinds 0 and 10 are the modules that the session's
 * component graphs are built with (FeatureComponent, StringsComponent, AppComponent); they hold
 * nothing. Kind 6 is the log writer handed out when no trace store is there: it writes nowhere.
 * Kind 9 builds the rows of the top-up methods list (a text row each; the tree holds no row layout).
 */
public final class LocalizedStrings extends RoleDetails implements LogWriter, ViewHolderFactory {
    public final int kind;

    public LocalizedStrings(int kind) {
        super(kind);
        this.kind = kind;
    }

    // Kind 6: with tracing off, every call is dropped.
    @Override
    public final void clearAll() {
    }

    @Override
    public final void logKeyValue(String key, String value) {
    }

    @Override
    public final void logMessage(String message) {
    }

    @Override
    public final void setSamplingInterval(long interval) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void start() {
    }

    // Kind 9: one row per top-up method.
    @Override
    public final RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerViewHolder(row);
    }
}
