/*
 * Implements many unrelated framework callbacks in one class: a Glide GIF encoder and
 * always-started lifecycle, ViewModel factories, an EditTextPreference summary, a pool factory, a
 * Task continuation, an identity function and a value reader. The integer type fixed at
 * construction changes behaviour only in the ViewModel factories, toString and zza. Every other
 * member acts the same for all types. Callers use an instance through whichever interface they
 * need.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.media

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log

import androidx.arch.core.util.Function
import androidx.core.util.Preconditions
import androidx.fragment.app.FragmentManagerViewModel
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.pool.FactoryPools

import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import app.emulator.ResultCallable
import app.emulator.SingleProvider
import callbacks.ListCallback

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlin.reflect.KClass

// One class serving several callbacks; the behaviour of shared members depends on [type].
class ConfigurableAdapter(@JvmField val type: Int) : NavigationRouter, ListCallback, Function<Any?, Any?>,
    SingleProvider, Preference.SummaryProvider<Preference>, ResourceEncoder<Any>, Lifecycle, Continuation<Any?, Any?>, ViewModelProvider.Factory, FactoryPools.Factory<Any> {

    /**
     * Fixes type to 26, which no type check here selects, so the shared members take their default
     * branches; both arguments are ignored.
     */
    constructor(first: Any?, second: Any?) : this(26) {
        Preconditions.checkArgument(0.0f <= 0.0f)
    }

    /**
     * Writes the GIF's raw byte buffer straight to the file. An IOException is logged at warning
     * level (5 is Log.WARN) when that tag allows it, and the method returns false instead of
     * throwing.
     */
    override fun encode(data: Resource<Any>, file: File, options: Options): Boolean {
        val gifDrawable = (data as Resource<*>).get() as GifDrawable
        return try {
            ByteBufferUtil.toFile(gifDrawable.buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * SOURCE matches encode(), which writes the original GIF bytes rather than re-encoding frames.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * Only type 24 builds a model here: always a FragmentManagerViewModel, whatever class is asked
     * for. Every other type throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (type) {
            24 -> return FragmentManagerViewModel(true) as T
            else -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        }
    }

    override fun apply(t: Any?): Any? {
        return t
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * Each call gives the pool a new empty list.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    /**
     * Reads only the descriptor's slice, from startOffset for length bytes, which matters when the
     * descriptor points inside a larger file.
     */
    fun d(retriever: MediaMetadataRetriever, data: Any) {
        val descriptor = data as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Each listener is started at once and is neither kept nor stopped, so removeListener has
     * nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * fromCallable is lazy, so ResultCallable runs on each subscription, not when fetch is called.
     */
    override fun fetch(): Single<*> {
        return Single.fromCallable(ResultCallable(0))
    }

    override fun onResult(list: ArrayList<*>) {
    }

    /**
     * Type 24 ignores the extras and uses the one-argument create. Every other type returns a new
     * SavedStateHandlesVM, whatever class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (type) {
            24 -> return create(modelClass)
            else -> return SavedStateHandlesVM() as T
        }
    }

    /**
     * Returns the string resource when the preference's text is empty, otherwise the text
     * itself.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference: EditTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(2131886412) else editTextPreference.text
    }

    /**
     * Kotlin-class entry point that forwards to the Java-class version, so the same type rules
     * apply.
     */
    fun create(modelClass: KClass<out ViewModel>, extras: CreationExtras): ViewModel {
        return create(modelClass.java, extras)
    }

    /**
     * Ignores the task's outcome and always continues with null.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }

    /**
     * Type 27 names itself after apply(), which returns its input unchanged.
     */
    override fun toString(): String {
        when (type) {
            27 -> return "IdentityFunction"
            else -> return super.toString()
        }
    }

    /**
     * Each type picks one pair of objects: a get() on the first, then the second's value cast to
     * the expected type. Types 0 to 5 share the first call. Type 0 narrows a Long to Int, 1 and 3
     * return Long, 2 and 4 return String, and the rest return Boolean. Any other type, including
     * 26 and negatives, takes the last branch.
     */
    override fun zza(): Any? {
        when (type) {
            0 -> {
                d3_2.b.get()
                return (f3_2.s.a() as Long).toInt()
            }
            1 -> {
                d3_2.b.get()
                return f3_2.K.a() as Long
            }
            2 -> {
                d3_2.b.get()
                return f3_2.I.a() as String?
            }
            3 -> {
                d3_2.b.get()
                return f3_2.i.a() as Long
            }
            4 -> {
                d3_2.b.get()
                return f3_2.H.a() as String?
            }
            5 -> {
                d3_2.b.get()
                return f3_2.x.a() as Boolean
            }
            6 -> {
                I3_2.b.get()
                return K3_2.a.a() as Boolean
            }
            7 -> {
                J4_2.b.get()
                return K4_2.a.a() as Boolean
            }
            8 -> {
                C3_2.b.get()
                return E3_2.b.a() as Boolean
            }
            9 -> {
                D4_2.b.get()
                return F4_2.b.a() as Boolean
            }
            10 -> {
                N3_2.b.get()
                return P3_2.a.a() as Boolean
            }
            11 -> {
                g4_2.b.get()
                return i4_2.a.a() as Boolean
            }
            else -> {
                s4_2.b.get()
                return u4_2.d.a() as Boolean
            }
        }
    }

    /**
     * One shared, mutable slot for an adapter; nothing in this class assigns it.
     */
    companion object {
        @JvmField
        var instance: ConfigurableAdapter? = null
    }
}
