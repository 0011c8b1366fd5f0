/*
 * Holds a single Context in a read-only property and adds no behaviour.
 */
package app.context

import android.content.Context

class ContextHolder(context: Context) {
    val context = context
}
