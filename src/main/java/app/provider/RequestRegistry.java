/*
 * Indexes pending error logs by hash. onCount stores each log's name and event count under its
 * hash. recordHashCode parses the hash out of a log name and passes it to a ParameterizedConsumer.
 * EventUploadFunction searches pendingHashes by name when it uploads a log.
 */
package app.provider;

import app.logging.Logger;
import app.logs.LogCounter;
import app.util4.KeyValueEntry;
import app.presentation.ParameterizedConsumer;

import app.logging.LogManagementUtils;
import logging.Logs;

import java.util.Optional;

import java.util.HashMap;

public final class RequestRegistry implements LogCounter {

    /**
     * Maps an Integer hash to KeyValueEntry(count, name).
     */
    public HashMap pendingHashes;

    static {
        Logger.getLogger(LogManagementUtils.class);
    }

    public final void recordHashCode(final String value) {
        getHashCodeOptional(value).ifPresent(
                new ParameterizedConsumer(4, this, value));
    }

    private static Optional<Integer> getHashCodeOptional(String str) {
        Logger logger = Logs.LOGGER;
        try {
            // The hash is the third underscore-separated part, so log_Q7_42 gives 42. Fewer parts
            // or a non-number log a warning and give an empty Optional.
            return Optional.of(Integer.valueOf(str.split("_")[2]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            logger.warn(e, "LogManagementUtils getHashCodeOptional({}): {}",
                    new Object[]{str, e.getClass().getSimpleName()});
            return Optional.empty();
        }
    }

    /**
     * The log named name holds count events of the error whose hash is hash; it stays pending
     * under that hash until it is uploaded.
     */
    @Override
    public final void onCount(String name, int count, Integer hash) {
        // A later log with the same hash replaces the earlier entry.
        pendingHashes.put(hash, new KeyValueEntry(count, name));
    }
}
