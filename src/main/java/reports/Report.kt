package reports

/**
 * A stored instrument report: the file it is kept in and when it was written (epoch seconds).
 */
interface Report {
    val fileName: String?
    val timestamp: Long?
}
