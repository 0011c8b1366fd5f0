package data;

/**
 * A failure of the data layer, handed to a DataErrorHandler.
 */
public class DataException extends Exception {
    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
