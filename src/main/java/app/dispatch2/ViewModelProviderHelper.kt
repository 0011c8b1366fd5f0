/*
 * Holds three untyped slots (store, factory, cache) whose contents depend on the constructor used,
 * and each method casts them to the types it needs. An instance must therefore be built with the
 * arguments its methods expect. The object-pool methods read a pool, a factory and a resetter. The
 * transcoder reads a bitmap pool and two transcoders. The view-model lookup reads a store, a
 * factory and creation extras. The frame cache reads a mutex, a map and a catalog, and the hint
 * scheduler reads preferences, a scheduler and a hint map. Calling a method on an instance built
 * for a different role fails with a ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.dispatch2

import com.bumptech.glide.load.Options as h_2

import kotlin.jvm.internal.ClassReference

import com.bumptech.glide.load.engine.Resource as z_2

import androidx.lifecycle.viewmodel.MutableCreationExtras as d_2

import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.pool.FactoryPools
import kotlinx.coroutines.sync.Mutex

import androidx.lifecycle.SavedStateViewModelFactory as V_2
import androidx.lifecycle.ViewModel as Y_2
import androidx.lifecycle.ViewModelProvider.Factory as a0_2
import androidx.lifecycle.ViewModelStore as b0_2

import demo.DemoList
import demo.HintAction

import frames.Frame
import frames.SavedFrameIdentifier

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableTimer

import java.util.Objects

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import app.phone.CodeRepository as PhoneLookup

import mapping.SourceStates

import media.MediaCatalog
import media.MetaData

import androidx.core.util.Pools.Pool as c_2

import app.support.RegionPhoneCode

import app.sync.PreferenceStore

import shared.ActiveState
import shared.IdleState
import shared.ReadyState

import v0.f_2

/**
 * The three fields are public and untyped, so any caller can replace a slot and change what a
 * later method casts.
 */
class ViewModelProviderHelper : ResourceTranscoder<Drawable, Any?>, c_2<Any>, f_2 {
    @JvmField
    var store: Any? = null
    @JvmField
    var factory: Any? = null
    @JvmField
    var cache: Any? = null

    /**
     * Sets up the hint role for scheduleHint, starting with an empty per-list hint map.
     */
    constructor(store: PreferenceStore, scheduler: Scheduler) {
        this.store = store
        this.factory = scheduler
        cache = HashMap<Any, Any>()
    }

    /**
     * Sets up getViewModel, which merges the extras into every creation it performs.
     */
    constructor(store: b0_2, factory: a0_2, extras: androidx.lifecycle.viewmodel.CreationExtras) {
        this.store = store
        this.factory = factory
        this.cache = extras
    }

    /**
     * Used when the slot meaning comes from the caller, as in the transcoder and frame-cache
     * roles.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        store = first
        factory = second
        cache = third
    }

    /**
     * The slot mapping differs from the parameter order: the pool goes in cache, the factory in
     * store and the resetter in factory, and acquire and release read them that way.
     */
    constructor(pool: c_2<*>, poolFactory: FactoryPools.Factory<*>, resetter: FactoryPools.Resetter<*>) {
        cache = pool
        store = poolFactory
        factory = resetter
    }

    constructor()

    override fun a(): ClipDescription? {
        return factory as ClipDescription?
    }

    /**
     * Marks a Poolable as recycled and resets it before offering it to the pool. The reset
     * therefore happens even when the pool rejects the object and this returns false.
     */
    override fun release(o: Any): Boolean {
        if (o is FactoryPools.Poolable) {
            o.verifier.setRecycled(true)
        }
        (factory as FactoryPools.Resetter<Any>).reset(o)
        return (cache as c_2<Any>).release(o)
    }

    override fun c(): Any? {
        return null
    }

    override fun d(): Uri? {
        return store as Uri?
    }

    /**
     * A BitmapDrawable has its bitmap wrapped with the BitmapPool from store and passed to the
     * bitmap transcoder in factory. A GifDrawable keeps its original resource and goes to the
     * transcoder in cache. Any other drawable yields null.
     */
    override fun transcode(resource: z_2<Drawable>, options: h_2): z_2<Any?>? {
        val drawable = resource.get() as Drawable
        return if (drawable is BitmapDrawable) {
            val bitmap: Bitmap? = drawable.bitmap
            val bitmapResource = bitmap?.let { BitmapResource(it, store as BitmapPool) }
            (factory as ResourceTranscoder<Bitmap, Any?>).transcode(passThrough(bitmapResource), options)
        } else if (drawable is GifDrawable) {
            (cache as ResourceTranscoder<GifDrawable, Any?>).transcode(resource as z_2<GifDrawable>, options)
        } else {
            null
        }
    }

    /**
     * Unchecked cast that lets a possibly null BitmapResource be passed where the transcoder
     * expects its resource type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> passThrough(value: Any?): T = value as T

    override fun f() {
    }

    override fun g(): Uri? {
        return cache as Uri?
    }

    /**
     * Reuses a pooled object when the pool returns one, otherwise creates a new one and logs it at
     * verbose level. The recycled flag is then cleared so that release can set it again.
     */
    override fun acquire(): Any {
        val o = (cache as c_2<Any>).acquire() ?: (store as FactoryPools.Factory<Any>).create().also {
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + it.javaClass)
            }
        }

        if (o is FactoryPools.Poolable) {
            o.verifier.setRecycled(false)
        }
        return o
    }

    /**
     * Returns null whenever the lookup produces no entry for this region and number.
     */
    fun resolveTitle(): String? {
        val region = factory as RegionPhoneCode
        // No number typed yet, or an emptied field, is none (createPhoneNumber takes null).
        val number = cache as String?
        val entry = (store as PhoneLookup).createPhoneNumber(region, number)
        return entry?.parseNumber()
    }

    /**
     * Returns the stored model when it is an instance of the requested class. Otherwise it creates
     * a new model and stores it under the key. For example, a key holding a model of another class
     * gets a freshly created model that replaces it.
     */
    fun getViewModel(modelClass: ClassReference, key: String): Y_2 {
        val viewModelStore = store as b0_2
        val viewModel: Y_2? = viewModelStore.get(key)

        // instance check of the model class; function types are matched by arity
        var jClass: Class<*> = modelClass.jClass
        val isInstance: Boolean = ClassReference.isInstance(viewModel, jClass)

        val modelFactory = factory as a0_2
        if (isInstance) {
            if (modelFactory is V_2) {
                // attaches the saved-state handle when the factory has a lifecycle
                modelFactory.onRequery(viewModel!!)
            }
            return viewModel as Y_2
        }
        // The factory receives the extras with the key added under VIEW_MODEL_KEY.
        val mutableExtras = d_2(cache as androidx.lifecycle.viewmodel.CreationExtras)
        mutableExtras.set(androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key)
        val created: Y_2 = try {
            modelFactory.create(jClass as Class<Y_2>, mutableExtras)
        } catch (error: AbstractMethodError) {
            try {
                modelFactory.create(jClass as Class<Y_2>, mutableExtras)
            } catch (fallbackError: AbstractMethodError) {
                modelFactory.create(jClass as Class<Y_2>)
            }
        }

        // put clears the view model it replaces
        viewModelStore.put(key, created)

        return created
    }

    /**
     * Takes the same mutex as recordFrame, so a clear never interleaves with an insertion.
     */
    suspend fun clearCache() {
        val mutex = store as Mutex
        mutex.lock()
        try {
            (factory as LinkedHashMap<*, *>).clear()
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Chooses the bucket from the source state. An active or ready source gives (cacheable, true),
     * and an idle source gives (true, false) only when cacheable. Anything else, such as an idle
     * non-cacheable source, records nothing.
     */
    suspend fun recordFrame(frame: Frame, metaData: MetaData) {
        val identifier: SavedFrameIdentifier? = run {
            // A missing cacheable flag counts as false.
            val cacheable = metaData.info.cacheable == true
            val sourceId = metaData.info.source?.id
            val catalog = cache as MediaCatalog
            val state = SourceStates.resolve(catalog, sourceId)
            when {
                state is ActiveState -> SavedFrameIdentifier(cacheable, true)
                state is ReadyState -> SavedFrameIdentifier(cacheable, true)
                state is IdleState -> if (cacheable) SavedFrameIdentifier(cacheable, false) else null
                else -> null
            }
        }
        if (identifier == null) return
        val mutex = store as Mutex
        mutex.lock()
        try {
            val savedFrames = factory as LinkedHashMap<SavedFrameIdentifier, LinkedList<Frame>>
            var frames = savedFrames[identifier]
            if (frames == null) {
                frames = LinkedList<Frame>()
                savedFrames[identifier] = frames
            }
            val list = frames
            // New frames go to the front, so trimming from the end drops the oldest. A seventh
            // frame leaves the six newest.
            list.addFirst(frame)
            // keep at most six frames per identifier
            while (list.size > 6) {
                list.removeLast()
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Returns a Completable that waits 750 ms and then runs a new hint. This happens only for a
     * non-empty collection whose preference is not "true". An existing hint in state 3 suppresses
     * scheduling, and any other existing hint is set to 2 and replaced by a state-1 hint.
     */
    fun scheduleHint(collection: Collection<*>, list: DemoList): Completable? {
        val size = collection.size
        val hints = cache as HashMap<DemoList, HintAction>

        if (size > 0) {
            val preferenceKey = "DEMO_SWIPE_FOR_" + list.key + "_LIST"

            val stored = (store as PreferenceStore).backend.storage.getString(preferenceKey)
            // parseBoolean treats any value other than "true" (ignoring case) as false, so such
            // values still allow the hint.
            if (stored == null || !java.lang.Boolean.parseBoolean(stored)) {
                val current: HintAction? = hints[list]
                if (current != null) {
                    if (current.state == 3) {
                        return null
                    }
                    current.state = 2
                }
                val hint = HintAction()
                hint.state = 1
                hints[list] = hint
                val timeUnit = TimeUnit.MILLISECONDS
                Objects.requireNonNull(timeUnit, "unit is null")
                val scheduler = factory as Scheduler
                Objects.requireNonNull(scheduler, "scheduler is null")

                // The timer and action run only when the returned Completable is subscribed.
                return CompletableTimer(750L, timeUnit, scheduler).andThen(CompletableFromAction(hint))
            }
        }
        // Reached for an empty collection or an already-set preference. A pending hint is moved to
        // state 2 unless it is already in state 3, and no work is scheduled.
        if (hints[list] != null) {
            val current = hints[list]!!
            if (current.state != 3) {
                current.state = 2
            }
        }
        return null
    }

}
