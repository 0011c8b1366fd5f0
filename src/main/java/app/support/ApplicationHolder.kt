package app.support

import android.app.Application

/**
 * The variant argument is taken at construction but is not kept as a property.
 */
class ApplicationHolder(
    val application: Application,
    variant: Int
)
