package app.tasks

import app.appupdate.UpdateInfo
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * An update-info request for one package. Built with the service, it asks the store for the
 * package's update info and completes [source] with an app.appupdate.UpdateInfo; built with the
 * service's client and such a request, it runs that request on the client's thread and fails
 * [source] with whatever the request throws.
 */
class UpdateInfoRequest private constructor(
    private val service: UpdateService?,
    private val client: UpdateService.Client?,
    @JvmField val source: TaskCompletionSource<Any>,
    @JvmField val result: TaskCompletionSource<Any>,
    @JvmField val packageName: String?,
    private val request: UpdateInfoRequest?
) : Runnable {

    constructor(service: UpdateService, source: TaskCompletionSource<Any>, packageName: String, result: TaskCompletionSource<Any>) :
        this(service, null, source, result, packageName, null)

    constructor(client: UpdateService.Client, source: TaskCompletionSource<Any>, result: TaskCompletionSource<Any>, request: UpdateInfoRequest) :
        this(null, client, source, result, request.packageName, request)

    override fun run() {
        if (request != null) {
            try {
                request.run()
            } catch (e: RuntimeException) {
                UpdateService.logger.info("requestUpdateInfo(%s) failed: %s", packageName, e)
                source.trySetException(e)
            }
            return
        }
        UpdateService.logger.info("requestUpdateInfo(%s) sent", packageName)
        // The store's answer comes through Play's public update manager; it doesn't hand out the
        // flow intents, so the UpdateInfo carries none.
        AppUpdateManagerFactory.create(service!!.context).appUpdateInfo
            .addOnSuccessListener { info -> source.trySetResult(UpdateInfo(info.updateAvailability(), null, null)) }
            .addOnFailureListener { error -> source.trySetException(error) }
    }
}
