package app.core;

import android.content.Context;
import android.content.IntentFilter;

import app.json.JsonMapWriter;
import app.security.PermissionUtil;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

/**
 * Adds nothing to AbstractHelper; the int goes straight to the parent.
 */
public final class RequestParams extends AbstractHelper {
    public RequestParams(int i) {
        super(i);
    }

    // The hooks below are AbstractHelper's other roles. This class only builds request parameters
    // (MapHelper.buildRequestParams), so each hook does what that role's plainest case does.

    /** No package hash is computed for request parameters. */
    @Override
    public PermissionUtil createFetcher(Context context) {
        throw new UnsupportedOperationException("Request parameters have no package fetcher");
    }

    /** No limit on the number of parameters. */
    @Override
    public int getMaxCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public String getTemplateName() {
        return getClass().getName();
    }

    /** Listens for nothing, so register() creates no receiver. */
    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    /** Drops the parameters added so far. */
    @Override
    public void onReset() {
        setOnViewAttached(new JsonMapWriter());
    }

    /** No push message is taken. */
    @Override
    public void handleMessage(RemoteMessage message) {
    }

    /** The parameters as their JSON writer. */
    @Override
    public Object createResult(List values) {
        return getOnViewAttached();
    }

    @Override
    public boolean matchesRange(int first, int second) {
        return first <= second;
    }

    @Override
    public boolean matchesExactly(int first, int second) {
        return first == second;
    }
}
