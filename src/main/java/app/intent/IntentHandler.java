/*
 * Declares an availability check plus primary and fallback Intent builders; RESOLVER exposes the
 * IntentHandlers singleton.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler {
    IntentHandlers RESOLVER = IntentHandlers.INSTANCE;

    boolean isAvailable();

    Intent createIntent(Context context);

    Intent createFallbackIntent(Context context);
}
