/*
 * Holds one process-wide setup for sending events. configure logs the dataset ID and URL under app
 * events logging, stores all three values in config and replaces the event list with a new empty
 * one. Reading config or calling getTransformedEvents before configure throws, since both are
 * lateinit.
 */
package jalrinia

import com.facebook.internal.Logger as LocalizedStrings3
import com.facebook.LoggingBehavior as ViewWidget

object CapiTransformer {
    var requestCount = 0

    val successCodes: HashSet<Int> = hashSetOf(200, 202)
    val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)
    lateinit var config: JalriniaConfig
    private lateinit var transformedEvents: MutableList<Any>

    fun configure(datasetID: String, url: String, accessKey: String) {
        // The access key is masked so that it never reaches the log
        LocalizedStrings3.log(ViewWidget.APP_EVENTS, "CAPITransformerWebRequests", " \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n", datasetID, url, "****")
        config = JalriniaConfig(datasetID, url, accessKey)
        transformedEvents = mutableListOf()
    }

    fun getTransformedEvents(): List<Any>{
        return transformedEvents
    }
}
