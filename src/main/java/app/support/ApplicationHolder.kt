package app.support

import android.app.Application

/**
 * The variant argument is taken at construction but is not kept as a property.
 */
class ApplicationHolder(
    val application: Application,
    variant: Int
) {
    /** The application alone, as ServiceFactory's application binding (id 2) builds it: variant 0. */
    constructor(application: Application) : this(application, 0)
}
