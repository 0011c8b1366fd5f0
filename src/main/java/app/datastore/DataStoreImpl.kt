package app.datastore

import app.events.EventActor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

import java.io.File

/**
 * Data kept in one file: read with [readData] on first use, written with [writeData] after each
 * update that changes it. Messages are handled one at a time by [messageQueue].
 */
class DataStoreImpl<T>(
    val produceFile: () -> File,
    private val readData: suspend (File) -> T,
    private val writeData: suspend (File, T) -> Unit,
    scope: CoroutineScope,
) {
    @Suppress("UNCHECKED_CAST")
    val state: MutableStateFlow<State<T>> = MutableStateFlow(UnInitialized as State<T>)

    /** The file, produced and registered once; a second store on the same path fails. */
    val file: File by lazy { PainterFactoryLambda(this, 0).invoke() as File }

    val messageQueue: EventActor = EventActor(
        scope,
        { cause ->
            if (cause != null) {
                state.value = Final(cause)
            }
            synchronized(lock) { paths.remove(file.absolutePath) }
        },
        UpdateCancelHandler,
        { message -> handleMessage(message) },
    )

    /** Reads the file into [state]; a failure is kept as [ReadException] and thrown. */
    suspend fun readAndInitOrPropagateAndThrow() {
        try {
            state.value = Data(readData(file))
        } catch (t: Throwable) {
            state.value = ReadException(t)
            throw t
        }
    }

    /** Runs the update and completes its ack with the resulting data or with the failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun handleUpdate(message: Message.Update<*>) {
        val update = message as Message.Update<T>
        update.ack.completeWith(
            runCatching {
                when (val currentState = state.value) {
                    is Data -> transformAndWrite(update)
                    is ReadException, is UnInitialized -> {
                        // A failure that the requester did not see is reported as it is.
                        if (currentState === update.lastState) {
                            readAndInitOrPropagateAndThrow()
                            transformAndWrite(update)
                        } else {
                            throw (currentState as ReadException).readException
                        }
                    }
                    is Final -> throw currentState.finalException
                }
            }
        )
    }

    private suspend fun transformAndWrite(update: Message.Update<T>): T {
        val current = (state.value as Data<T>).value
        val next = withContext(update.callerContext) { update.transform(current) }
        // Unchanged data is not written again.
        if (current == next) {
            return current
        }
        writeData(file, next)
        state.value = Data(next)
        return next
    }

    companion object {
        /** Paths of the files that active stores use. */
        @JvmField
        val paths: MutableSet<String> = HashSet()

        /** Guards [paths]. */
        @JvmField
        val lock: Any = Any()
    }
}
