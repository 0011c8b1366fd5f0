/*
 * Rebuilds parcelable objects from a Parcel, with one creator instance serving whichever class its
 * type code selects. createFromParcel reads that class's data and casts the result to T, and
 * newArray returns an array of the same class, so each code must map to one class in both methods.
 * Codes 0 and 5 to 8 use a tagged layout: an object header yields an end position, each field
 * carries its own header naming an id, unknown ids are skipped, and checkEnd runs last. Other
 * codes read values in fixed order or hand the parcel to a constructor or creator.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.common.api.Scope
import com.stripe.android.stripecardscan.scanui.CancellationReason as e_2
import com.google.android.gms.common.Feature
import com.facebook.GraphRequest.ParcelableResourceWithMimeType as ChatAttachment
import com.facebook.AccessToken as ChatMessage
import com.facebook.FacebookRequestError as ChatThread
import com.facebook.Profile as ChatUser
import checks.Checks
import app.rx.DisposableUtils
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse as CheckRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse as CheckResult
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse as PendingAction
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate as TimeRange
import scan.ScanError
import scan.ScanFailure
import scan.ScanIdle
import scan.ScanPreview
import scan.ScanResult
import scan.ScanState
import scan.ScanStateInfo
import androidx.appcompat.widget.AppCompatSpinner.SavedState as AccountToken
import app.cardscan.ScanCardInfo
import cardscan.ScanDetails
import scanresult.ScanErrorInfo
import scanresult.ScanPreviewInfo
import androidx.core.widget.NestedScrollView.SavedState as ResultParcel
import com.google.android.play.core.review.ReviewInfo as PendingResolution
import card.CardNumber
import com.google.android.gms.common.internal.GetServiceRequest as ClientSettings

/**
 * The type code is fixed at construction and picks the branch in both methods; T is erased, so the
 * cast to T checks nothing here and the caller must pair each code with its class.
 */
@Suppress("ParcelCreator")
class ParcelCreator<T>(
    val type: Int
) : Parcelable.Creator<T> {

    /**
     * Reading starts at the parcel's current position; the fixed-order branches rely on reading
     * values in exactly the order and format they were written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {

        0 -> {
            // readObjectHeader returns the position where this object's data ends, which bounds
            // the loop below.
            val endPosition = Checks.readObjectHeader(parcel)
            // Fields absent from the parcel keep these starting values; requiredFeatures starts
            // out as the same default array as features.
            var versionCode = 0
            var minVersion = 0
            var targetVersion = 0
            var name: String? = null
            var token: IBinder? = null
            var scopes: Array<Scope>? = ClientSettings.zza
            var extras: Bundle? = Bundle()
            var account: Account? = null
            var features: Array<Feature>? = ClientSettings.zzb
            var requiredFeatures: Array<Feature>? = features
            var enabled = false
            var level = 0
            var active = false
            var label: String? = null
            // Each reader advances dataPosition, so the loop ends once fields up to endPosition
            // are consumed; fields may arrive in any order, and a repeated id overwrites the
            // earlier value.
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                // toChar keeps only the low 16 bits of the header, which select the field: a
                // header of 0x00040007 becomes 7 and is read as the Bundle. The full header still
                // goes to each reader. Id 9 has no branch, so it is skipped like any unknown id.
                when (header.toChar()) {
                    1.toChar() -> versionCode = Checks.readInt(parcel, header)
                    2.toChar() -> minVersion = Checks.readInt(parcel, header)
                    3.toChar() -> targetVersion = Checks.readInt(parcel, header)
                    4.toChar() -> name = Checks.readString(parcel, header)
                    5.toChar() -> token = Checks.readBinder(parcel, header)
                    6.toChar() -> scopes = Checks.readArray(
                        parcel,
                        header,
                        Scope.CREATOR
                    )
                    7.toChar() -> extras = Checks.readBundle(parcel, header)
                    8.toChar() -> account = Checks.readParcelable(
                        parcel,
                        header,
                        Account.CREATOR
                    ) as Account?
                    10.toChar() -> features = Checks.readArray(
                        parcel,
                        header,
                        Feature.CREATOR
                    )
                    11.toChar() -> requiredFeatures = Checks.readArray(
                        parcel,
                        header,
                        Feature.CREATOR
                    )
                    12.toChar() -> enabled = Checks.readBoolean(parcel, header)
                    13.toChar() -> level = Checks.readInt(parcel, header)
                    14.toChar() -> active = Checks.readBoolean(parcel, header)
                    15.toChar() -> label = Checks.readString(parcel, header)
                    else -> Checks.skipUnknownField(parcel, header)
                }
            }
            // Runs only after the loop, once dataPosition has reached or passed endPosition, and
            // before the object is built.
            Checks.checkEnd(parcel, endPosition)
            ClientSettings(
                versionCode,
                minVersion,
                targetVersion,
                name,
                token,
                scopes,
                extras,
                account,
                features,
                requiredFeatures,
                enabled,
                level,
                active,
                label
            )
        }

        1 -> ChatMessage(parcel)
        // Reads three ints and then four strings in that order; the remaining five arguments are
        // fixed to null and false, so those values are never restored from the parcel.
        2 -> ChatThread(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            null,
            null,
            null,
            null,
            null,
            false
        )
        3 -> ChatAttachment<Parcelable>(parcel)
        4 -> ChatUser(parcel)

        5 -> {
            val endPosition = Checks.readObjectHeader(parcel)
            var mLocationsEnabled = false
            var maxStepsToAsk = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> mLocationsEnabled = Checks.readBoolean(parcel, header)
                    2.toChar() -> maxStepsToAsk = Checks.readInt(parcel, header)
                    else -> Checks.skipUnknownField(parcel, header)
                }
            }
            Checks.checkEnd(parcel, endPosition)
            CheckRequest(
                mLocationsEnabled,
                maxStepsToAsk
            )
        }

        6 -> {
            val endPosition = Checks.readObjectHeader(parcel)
            // mIntent stays null if field 1 is absent and is then passed to the constructor as
            // null.
            var mIntent: PendingIntent? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> mIntent = Checks.readParcelable(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    ) as PendingIntent?
                    else -> Checks.skipUnknownField(parcel, header)
                }
            }
            Checks.checkEnd(parcel, endPosition)
            PendingAction(
                mIntent
            )
        }

        7 -> {
            val endPosition = Checks.readObjectHeader(parcel)
            var itemCount = 0
            var itemConfirmed = false
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> itemCount = Checks.readInt(parcel, header)
                    2.toChar() -> itemConfirmed = Checks.readBoolean(parcel, header)
                    else -> Checks.skipUnknownField(parcel, header)
                }
            }
            Checks.checkEnd(parcel, endPosition)
            CheckResult(
                itemCount,
                itemConfirmed
            )
        }

        8 -> {
            val endPosition = Checks.readObjectHeader(parcel)
            // duration and interval stay null unless fields 3 and 4 appear, while the ints default
            // to 0; the constructor takes all five in field-id order 1 to 5.
            var duration: Long? = null
            var interval: Long? = null
            var startDay = 0
            var startHour = 0
            var endDay = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> startDay = Checks.readInt(parcel, header)
                    2.toChar() -> startHour = Checks.readInt(parcel, header)
                    3.toChar() -> duration = Checks.readLong(parcel, header)
                    4.toChar() -> interval = Checks.readLong(parcel, header)
                    5.toChar() -> endDay = Checks.readInt(parcel, header)
                    else -> Checks.skipUnknownField(parcel, header)
                }
            }
            Checks.checkEnd(parcel, endPosition)
            TimeRange(
                startDay,
                startHour,
                duration,
                interval,
                endDay
            )
        }

        // Reads a nested parcelable with ScanState's class loader, then one int in which any
        // nonzero value means true, so 2 counts as true just as 1 does.
        9 -> ScanState(
            parcel.readParcelable<ScanStateInfo>(ScanState::class.java.classLoader),
            parcel.readInt() != 0
        )
        10 -> {
            // One int is consumed and discarded so the position moves past it; the result is
            // always the same ScanIdle value.
            parcel.readInt()
            ScanIdle
        }
        // The nested ScanState is read inline by its CREATOR, with nothing before it, between the
        // first string and the last two.
        11 -> ScanResult(
            parcel.readString(),
            ScanState.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )
        12 -> ScanPreview(parcel.readParcelable<e_2>(ScanPreview::class.java.classLoader))
        // The CardNumber is read inline by its CREATOR right after the string, as in code 19.
        13 -> ScanError(parcel.readString(), CardNumber.CREATOR.createFromParcel(parcel))
        // The exception is stored as a Java serialized object, so it is read with readSerializable
        // and cast to Throwable, as in code 20.
        14 -> ScanFailure(parcel.readSerializable() as Throwable)

        15 -> ParcelImpl.CREATOR.createFromParcel(parcel)
        16 -> AccountToken(parcel)

        17 -> ScanCardInfo(parcel.readString())
        // The !! requires a non-null nested parcelable; a null read throws NullPointerException
        // instead of building ScanPreviewInfo.
        18 -> ScanPreviewInfo(parcel.readParcelable<e_2>(ScanPreviewInfo::class.java.classLoader)!!)
        19 -> ScanDetails(CardNumber.CREATOR.createFromParcel(parcel))
        20 -> ScanErrorInfo(parcel.readSerializable() as Throwable)

        21 -> ResultParcel(parcel)

        else -> {
            // Any code not matched above, including negatives and values above 21, lands here: a
            // PendingIntent is read with PendingResolution's class loader, then an int flag where
            // nonzero means true, and both go to zzc.
            val intent = parcel.readParcelable<PendingIntent>(PendingResolution::class.java.classLoader)
            val resolved = parcel.readInt() != 0
            PendingResolution.zzc(intent, resolved)
        }

    } as T

    /**
     * Each branch allocates an all-null array of the class that createFromParcel builds for the
     * same code, so the two when lists must stay in step; size is passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {

        0 -> arrayOfNulls<ClientSettings>(size)

        1 -> arrayOfNulls<ChatMessage>(size)
        2 -> arrayOfNulls<ChatThread>(size)
        3 -> arrayOfNulls<ChatAttachment<*>>(size)
        4 -> arrayOfNulls<ChatUser>(size)

        5 -> arrayOfNulls<CheckRequest>(size)
        6 -> arrayOfNulls<PendingAction>(size)
        7 -> arrayOfNulls<CheckResult>(size)
        8 -> arrayOfNulls<TimeRange>(size)

        9 -> arrayOfNulls<ScanState>(size)
        10 -> arrayOfNulls<ScanIdle>(size)
        11 -> arrayOfNulls<ScanResult>(size)
        12 -> arrayOfNulls<ScanPreview>(size)
        13 -> arrayOfNulls<ScanError>(size)
        14 -> arrayOfNulls<ScanFailure>(size)

        15 -> arrayOfNulls<ParcelImpl>(size)
        16 -> arrayOfNulls<AccountToken>(size)
        17 -> arrayOfNulls<ScanCardInfo>(size)
        18 -> arrayOfNulls<ScanPreviewInfo>(size)
        19 -> arrayOfNulls<ScanDetails>(size)
        20 -> arrayOfNulls<ScanErrorInfo>(size)
        21 -> arrayOfNulls<ResultParcel>(size)

        else -> arrayOfNulls<PendingResolution>(size)

    } as Array<T?>

    companion object {
        // Writes ClientSettings in the tagged layout that code 0 reads: the same field ids are
        // used, field 9 is never written, each int and boolean gets an explicit writeFieldHeader
        // before its raw writeInt, and booleans are stored as 1 or 0.
        @JvmStatic
        fun writeToParcel(settings: ClientSettings, parcel: Parcel, flags: Int) {
            // The position returned here is handed to finishObjectHeader after the last field, so
            // every field write has to sit between those two calls.
            val startPosition = DisposableUtils.beginObjectHeader(parcel, 20293)
            DisposableUtils.writeFieldHeader(parcel, 1, 4)
            parcel.writeInt(settings.zzc)
            DisposableUtils.writeFieldHeader(parcel, 2, 4)
            parcel.writeInt(settings.zzd)
            DisposableUtils.writeFieldHeader(parcel, 3, 4)
            parcel.writeInt(settings.zze)
            DisposableUtils.writeString(parcel, 4, settings.zzf)
            DisposableUtils.writeBinder(parcel, 5, settings.zzg)
            DisposableUtils.writeParcelableArray(parcel, 6, settings.zzh, flags)
            DisposableUtils.writeBundle(parcel, 7, settings.zzi)
            DisposableUtils.writeParcelable(parcel, 8, settings.zzj, flags)
            DisposableUtils.writeParcelableArray(parcel, 10, settings.zzk, flags)
            DisposableUtils.writeParcelableArray(parcel, 11, settings.zzl, flags)
            DisposableUtils.writeFieldHeader(parcel, 12, 4)
            parcel.writeInt(if (settings.zzm) 1 else 0)
            DisposableUtils.writeFieldHeader(parcel, 13, 4)
            parcel.writeInt(settings.zzn)
            DisposableUtils.writeFieldHeader(parcel, 14, 4)
            parcel.writeInt(if (settings.zzo) 1 else 0)
            // Field 15 comes from the zza() call rather than from a stored property like the other
            // fields.
            DisposableUtils.writeString(parcel, 15, settings.zza())
            DisposableUtils.finishObjectHeader(parcel, startPosition)
        }
    }
}
