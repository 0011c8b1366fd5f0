package app.placeholder

import android.content.Context
import android.content.Intent
import app.intent.IntentHandler

/**
 * Which of a handler's intents to use: its own settings screen, or its fallback. [resolver] gives
 * that intent for a context, or null when the handler has none.
 */
enum class PlaceholderMode(val resolver: (Context, IntentHandler) -> Intent?) {
    PRIMARY({ context, handler -> handler.createIntent(context) }),
    FALLBACK({ context, handler -> handler.createFallbackIntent(context) })
}
