package callbacks

/** A result handed to the callbacks of a results.PendingResultHolder. */
interface ResultValue
