package app.datastore

import kotlinx.coroutines.flow.MutableStateFlow

import java.io.File

/**
 * A store kept in [file]. Its state is null until the first read, then the data state that its
 * work last reached, such as [ReadFailure] or [FinalFailure]. While a store is active its path is
 * listed in [activeFilePaths], so that no second store opens the same file.
 */
class FileDataStore(val file: File) {
    val stateFlow: MutableStateFlow<DataState?> = MutableStateFlow(null)

    init {
        synchronized(fileLock) {
            check(activeFilePaths.add(file.absolutePath)) {
                "There are multiple DataStores active for the same file: $file."
            }
        }
    }

    companion object {
        /** Paths of the files that active stores use. */
        @JvmField
        val activeFilePaths: MutableSet<String> = HashSet()

        /** Guards [activeFilePaths]. */
        @JvmField
        val fileLock: Any = Any()
    }
}
