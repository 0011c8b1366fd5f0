package upload

/**
 * Sends the stored reports; its class is the key under which upload failures are guarded.
 */
object ReportUploader
