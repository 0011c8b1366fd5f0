// Stand-in for Play services' internal base binder proxy (the obfuscated zza of each GMS library, play-services internals): sends a parcel to the remote service under its interface descriptor.
package binder

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

open class BinderProxy(private val remote: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    /** A fresh parcel that starts with this interface's token. */
    fun obtainParcel(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        return parcel
    }

    /** One-way call: the data parcel is sent and recycled; no reply is read. */
    fun transact(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    /** Two-way call: a remote exception in the reply is thrown here. */
    fun transactChecked(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
