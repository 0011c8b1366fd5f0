package app.loader

import android.content.Context
import android.os.Parcel
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.zzca
import com.google.android.gms.maps.internal.zzf

/**
 * The Maps renderer's creator binder that the map helper initializes the renderer through: it
 * hands out the camera update and bitmap descriptor delegates and runs raw transactions on the
 * creator's binder (9 reads the renderer type, 10 logs the initialization).
 */
class CardMapper private constructor(private val creator: zzf) {

    /** The camera update factory delegate of the loaded renderer. */
    val rendererCallback: ICameraUpdateFactoryDelegate
        get() = creator.zze()

    /** The bitmap descriptor factory delegate of the loaded renderer. */
    fun getRendererDelegate(): zzi = creator.zzj()

    /** A request parcel headed with the creator's interface token. */
    fun obtainParcel(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(DESCRIPTOR)
        return parcel
    }

    /** Sends [data] as transaction [code] and returns the reply; the caller recycles the reply. */
    fun transactWithReply(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            creator.asBinder().transact(code, data, reply, 0)
            reply.readException()
            return reply
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
    }

    /** Sends [data] as transaction [code], waiting only for the remote side's exception if any. */
    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            creator.asBinder().transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    companion object {
        private const val DESCRIPTOR = "com.google.android.gms.maps.internal.ICreator"

        /** Loads the Maps renderer's creator; throws when Google Play services can't serve it. */
        @JvmStatic
        @Throws(GooglePlayServicesNotAvailableException::class)
        fun createRendererHost(context: Context): CardMapper = CardMapper(zzca.zza(context, null))
    }
}
