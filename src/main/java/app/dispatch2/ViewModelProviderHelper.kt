package app.dispatch2

import G1.h_2

import If.B_2
import If.x_2

import J1.z_2

import O0.d_2

import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log

import androidx.lifecycle.S_2
import androidx.lifecycle.V_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.b0_2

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

import lookup.PhoneLookup

import mapping.SourceStates

import media.MediaCatalog
import media.MetaData

import p0.c_2

import p1.r_2

import app.support.RegionPhoneCode

import app.sync.PreferenceStore

import shared.ActiveState
import shared.IdleState
import shared.ReadyState

import v0.f_2

class ViewModelProviderHelper : V1.a_2, c_2, f_2 {
    @JvmField
    var store: Any? = null
    @JvmField
    var factory: Any? = null
    @JvmField
    var cache: Any? = null

    constructor(store: PreferenceStore, scheduler: Scheduler) {
        this.store = store
        this.factory = scheduler
        cache = HashMap<Any, Any>()
    }

    constructor(store: b0_2, factory: a0_2, extras: O0.c_2) {
        this.store = store
        this.factory = factory
        this.cache = extras
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        store = first
        factory = second
        cache = third
    }

    constructor(pool: p0.d_2, poolFactory: e2.a_2, resetter: e2.c_2) {
        cache = pool
        store = poolFactory
        factory = resetter
    }

    constructor()

    override fun a(): ClipDescription? {
        return factory as ClipDescription?
    }

    override fun b(o: Any): Boolean {
        if (o is e2.b_2) {
            o.d().a = true
        }
        (factory as e2.c_2).c(o)
        return (cache as c_2).b(o)
    }

    override fun c(): Any? {
        return null
    }

    override fun d(): Uri? {
        return store as Uri?
    }

    override fun e(resource: z_2<Any?>, options: h_2): z_2<Any?>? {
        val drawable = resource.get() as Drawable
        return if (drawable is BitmapDrawable) {
            val bitmap: Bitmap? = drawable.bitmap
            val bitmapResource = bitmap?.let { Q1.c_2(store as K1.a_2, it) }
            (factory as V1.a_2).e(bitmapResource, options)
        } else if (drawable is U1.c_2) {
            (cache as V1.a_2).e(resource, options)
        } else {
            null
        }
    }

    override fun f() {
    }

    override fun g(): Uri? {
        return cache as Uri?
    }

    override fun h(): Any {
        val o = (cache as c_2).h() ?: (store as e2.a_2).c().also {
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + it.javaClass)
            }
        }

        if (o is e2.b_2) {
            o.d().a = false
        }
        return o
    }

    fun resolveTitle(): String? {
        val region = factory as RegionPhoneCode
        val number = cache as String
        val entry = (store as PhoneLookup).find(region, number)
        return entry?.title()
    }

    fun getViewModel(modelClass: If.h_2, key: String): Y_2 {
        val viewModelStore = store as b0_2
        val viewModels = viewModelStore.a as LinkedHashMap<String, Y_2>
        val viewModel: Y_2? = viewModels[key]

        // instance check of the model class; function types are matched by arity
        var jClass: Class<*> = modelClass.a
        val arity = If.h_2.c[jClass] as Int?
        val isInstance: Boolean
        if (arity != null) {
            isInstance = B_2.b(arity, viewModel)
        } else {
            if (jClass.isPrimitive) {
                jClass = r_2.u(x_2.a(jClass))
            }
            isInstance = jClass.isInstance(viewModel)
        }

        val modelFactory = factory as a0_2
        if (isInstance) {
            if (modelFactory is V_2) {
                val lifecycle = modelFactory.d
                if (lifecycle != null) {
                    val registry = modelFactory.e
                    S_2.a(viewModel!!, registry!!, lifecycle)
                }
            }
            return viewModel as Y_2
        }
        val mutableExtras = d_2(cache as O0.c_2)
        mutableExtras.b(P0.b_2.a, key)
        val created: Y_2 = try {
            modelFactory.k(modelClass, mutableExtras)
        } catch (error: AbstractMethodError) {
            try {
                modelFactory.h(r_2.t(modelClass), mutableExtras)
            } catch (fallbackError: AbstractMethodError) {
                modelFactory.a(r_2.t(modelClass))
            }
        }

        val previous = viewModels.put(key, created)
        previous?.a()

        return created
    }

    suspend fun clearCache() {
        val mutex = store as ag.d_2
        mutex.b()
        try {
            (factory as LinkedHashMap<*, *>).clear()
        } finally {
            mutex.a(null)
        }
    }

    suspend fun recordFrame(frame: Frame, metaData: MetaData) {
        val identifier: SavedFrameIdentifier? = run {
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
        val mutex = store as ag.d_2
        mutex.b()
        try {
            val savedFrames = factory as LinkedHashMap<SavedFrameIdentifier, LinkedList<Frame>>
            var frames = savedFrames[identifier]
            if (frames == null) {
                frames = LinkedList<Frame>()
                savedFrames[identifier] = frames
            }
            val list = frames
            list.addFirst(frame)
            // keep at most six frames per identifier
            while (list.size > 6) {
                list.removeLast()
            }
        } finally {
            mutex.a(null)
        }
    }

    fun scheduleHint(collection: Collection<*>, list: DemoList): Completable? {
        val size = collection.size
        val hints = cache as HashMap<DemoList, HintAction>

        if (size > 0) {
            val preferenceKey = "DEMO_SWIPE_FOR_" + list.key + "_LIST"

            val stored = (store as PreferenceStore).settings.values.read(preferenceKey)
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

                return CompletableTimer(750L, timeUnit, scheduler).c(CompletableFromAction(hint))
            }
        }
        if (hints[list] != null) {
            val current = hints[list]!!
            if (current.state != 3) {
                current.state = 2
            }
        }
        return null
    }

}
