/*
 * Carries a single Context value and holds no other state or behavior.
 */
package app.support

import android.content.Context

class AppContextHolder(
    val context: Context
)
