/*
 * Wraps one Context as an immutable property with no further behavior.
 */
package app.support

import android.content.Context

class ContextHolder(val context: Context)
