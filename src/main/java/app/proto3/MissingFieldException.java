/*
 * An unchecked exception whose message puts the field name before a fixed text, followed by the
 * expected name.
 */
package app.proto3;

import app.util.StringUtils;

public final class MissingFieldException extends RuntimeException {
    public MissingFieldException(String fieldName, String expectedName) {
        super(StringUtils.concatAll(fieldName, " is missing required field .", expectedName));
    }
}
