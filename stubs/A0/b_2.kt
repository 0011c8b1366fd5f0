// Stand-in for androidx.datastore.core.CorruptionHandler (datastore-core, not on the classpath): the data to use when the stored file is corrupt.
package A0

interface b_2 {
    /** The data that replaces a corrupt file's (CorruptionHandler.handleCorruption). */
    fun e(exception: a_2): Any?
}
