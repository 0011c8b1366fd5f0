/*
 * Starts an SMS retrieval request on the phone service through a raw Binder call. accept writes
 * the service's interface token, the query string and a callback stub that holds the task
 * completion source into a parcel. It then sends the transaction and rethrows any error the
 * service reports. The result reaches the task asynchronously through that stub.
 */
package sms

import android.os.Parcel
import app.callbacks.SmsCallbackStub
import app.dbquery.QueryRule
import app.dbquery.Statement
import com.google.android.gms.common.internal.BaseGmsClient as RemoteClient
import auth.sms.SmsRetrieverService
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource

class SmsRetrieverStarter : QueryRule, RemoteCall<Any, TaskCompletionSource<Void>> {
    /**
     * Stays null when the no-argument constructor is used, and a null string is then written into
     * the request.
     */
    override var query: String? = null

    /**
     * kind is accepted but never stored or read.
     */
    constructor(query: String, kind: Int) {
        this.query = query
    }

    constructor()

    /**
     * client must be a BaseGmsClient whose service is an SmsRetrieverService, or the casts throw.
     */
    override fun accept(client: Any, source: TaskCompletionSource<Void>) {
        val remoteClient = client as RemoteClient<*>
        val taskCompletionSource = source
        val service = remoteClient.getService() as SmsRetrieverService

        val stub = SmsCallbackStub(taskCompletionSource)

        val data = Parcel.obtain()
        // The interface token and the order of the following writes must match what the remote
        // service reads.
        data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
        data.writeString(this@SmsRetrieverStarter.query)
        data.writeStrongBinder(stub)
        val reply = Parcel.obtain()
        try {
            service.binder.transact(2, data, reply, 0)
            // Rethrows an exception written into the reply by the remote side. The finally block
            // still recycles both parcels.
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Does nothing with the statement it receives.
     */
    override fun evaluate(statement: Statement) {
        // no-op
    }
}
