// Stand-in for androidx.datastore.core.CorruptionException (datastore-core, not on the classpath): the stored file can't be read back.
package A0

import java.io.IOException

open class a_2(message: String?, cause: Throwable?) : IOException(message, cause)
