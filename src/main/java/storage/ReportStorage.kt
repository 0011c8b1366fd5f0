package storage

import com.facebook.internal.instrument.InstrumentUtility

/**
 * Files of the instrument reports (crash, ANR, analysis) and the frame test that decides which
 * crashes are reported; both are kept by the SDK's InstrumentUtility.
 */
object ReportStorage {
    @JvmStatic
    fun isOwnFrame(element: StackTraceElement): Boolean = InstrumentUtility.isFromFbOrMeta(element)

    @JvmStatic
    fun deleteFile(fileName: String?): Boolean = fileName != null && InstrumentUtility.deleteFile(fileName)

    @JvmStatic
    fun writeFile(fileName: String?, content: String?) {
        InstrumentUtility.writeFile(fileName, content)
    }
}
