package app.compat2

import android.content.Context

/** OptionalHolder kind 0's value: a log session over [context], under [name] (none for the default one). */
class LogSession(@JvmField val context: Context, @JvmField val name: String?)
