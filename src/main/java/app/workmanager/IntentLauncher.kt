package app.workmanager

import app.anchors.PermissionUtil
import app.errors.ErrorResponse
import app.message.MessageBuilder
import app.payment.card.CardData
import app.payment.card.CardItem
import app.result.StatusResult
import app.contacts.ContactSource
import app.tasks3.TaskRunner
import app.texts.ErrorFallbacks
import app.util4.CollectionUtils
import Rf.g0_2
import h.G_2
import o1.A_2
import com.google.common.base.Strings
import com.google.android.gms.internal.measurement.R1_2
import com.lanviren.taxi.android.util.ToolbarContentBehavior
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.background.systemjob.SystemJobService
import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.IOException
import java.util.ArrayDeque
import java.util.BitSet
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import java.lang.Boolean as BoxedBoolean
import java.lang.Byte as BoxedByte
import java.lang.Character as BoxedCharacter
import java.lang.Short as BoxedShort
import java.lang.Integer as BoxedInteger
import java.lang.Float as BoxedFloat
import java.lang.Long as BoxedLong
import java.lang.Double as BoxedDouble

fun getThemeBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
    val resolveThemeAttribute = resolveThemeAttribute(context, attributeResId)
    // Falls back to the default when the attribute is unresolved or holds another value type.
    return if (resolveThemeAttribute != null && resolveThemeAttribute.type == 18) {
        resolveThemeAttribute.data != 0
    } else {
        defaultValue
    }
}

fun requireThemeAttribute(attributeResId: Int, context: Context, componentName: String?): TypedValue {
    val resolveThemeAttribute = resolveThemeAttribute(context, attributeResId)
    // An unresolved attribute throws, naming the component and the attribute's resource name.
    return if (resolveThemeAttribute != null) {
        resolveThemeAttribute
    } else {
        throw IllegalArgumentException(java.lang.String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", *arrayOf<Any?>(componentName, context.getResources().getResourceName(attributeResId))))
    }
}

fun resolveThemeAttribute(context: Context?, attributeResId: Int): TypedValue? {
    val typedValue = TypedValue()
    // resolveRefs is true, so references are followed to the final value. A null context throws.
    if (context!!.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
        return typedValue
    }
    return null
}

fun Context.sendEmail(email: String, subject: String?, text: String?) {
    startActivitySafely(Intent("android.intent.action.SENDTO").apply {
        data = Uri.parse("mailto:")
        // EXTRA_EMAIL takes an array of addresses. With the bare mailto: data, SENDTO is limited
        // to apps that handle mail.
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }, 2131886128)
}

/**
 * Inflates and attaches [layoutId] to CoordinatorContainer, which has all flags set to match its parent
 */
fun Activity.setContentViewWithCoordinator(@LayoutRes layoutId: Int) {
    val container = CoordinatorLayout(
        this,
        null
    ).apply {
        id = 2131362300
        // attachToRoot is true, so the layout's root takes CoordinatorLayout params from this
        // container.
        layoutInflater.inflate(layoutId, this, true)
    }

    setContentView(container, CoordinatorLayout.LayoutParams(
        CoordinatorLayout.LayoutParams.MATCH_PARENT,
        CoordinatorLayout.LayoutParams.MATCH_PARENT
    ))
}

/**
 * Inflates the container layout with [layoutId] as its content and acts as [Activity.setContentView] on it
 */
fun Activity.setContentViewWithInflater(@LayoutRes layoutId: Int) {
    val layoutInflater = layoutInflater
    // Inside apply, findViewById runs on the freshly inflated container, not on the activity,
    // whose content is not set yet.
    setContentView(layoutInflater.inflate(2131558435, null).apply {
        layoutInflater.inflate(
            layoutId,
            findViewById<ViewGroup>(2131362300),
            true
        )
    })
}

/**
 * Like [setContentViewWithInflater], but uses the toolbar container layout and attaches
 * [ToolbarContentBehavior] to the content
 */
fun AppCompatActivity.setToolbarContentView(@LayoutRes layoutId: Int) {
    val layoutInflater = layoutInflater
    setContentView(layoutInflater.inflate(2131558698, null).apply {

        // Looks up the container inside the inflated toolbar layout before it becomes the content
        // view.
        val container = findViewById<ViewGroup>(2131362300)
        val content = layoutInflater.inflate(
            layoutId,
            CoordinatorLayout(layoutInflater.context, null),
            true
        )
        // Index 0 puts the content first in drawing order, so the container's other children draw
        // over it.
        container.addView(
            content,
            0,
            if (content.layoutParams is CoordinatorLayout.LayoutParams) {
                content.layoutParams as CoordinatorLayout.LayoutParams
            } else {
                CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT
                )

            }.apply {
                // The behavior is attached whether the params were reused or freshly created.
                behavior = ToolbarContentBehavior()
            }
        )
    })
}

/**
 * Inflates the main content layout and attaches [layoutId] to its content container
 */
fun Activity.setContentInContainer(@LayoutRes layoutId: Int) {
    val layoutInflater = layoutInflater
    setContentView(layoutInflater.inflate(2131558558, null).apply {
        // As above, the lookup runs on the inflated layout, not the activity.
        layoutInflater.inflate(layoutId, findViewById<ViewGroup>(2131362379), true)
    })
}

fun Activity.postToViewById(@IdRes idRes: Int) {
    val view: View? = findViewById(idRes)
    // A missing view is silently ignored. Posting defers the task to the view's message queue.
    if (view != null) {
        view.post(TaskRunner(1, this, view))
    }
}

fun Context.startActivitySafely(intent: Intent, @StringRes errorMsgRes: Int) {
    try {
        // Falls back to a chooser when no activity resolves the intent directly
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent.createChooser(intent, null).apply {
                // The chooser wrapper does not inherit the inner intent's flags. NEW_TASK is
                // copied so launching from a non-Activity context still works.
                if ((intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    } catch (e: ActivityNotFoundException) {
        // A launch that fails for lack of a handler or permission shows the error toast instead of
        // crashing.
        Toast.makeText(this, errorMsgRes, Toast.LENGTH_LONG).show()
    } catch (e: SecurityException) {
        Toast.makeText(this, errorMsgRes, Toast.LENGTH_LONG).show()
    }
}

/**
 * Surrounding whitespace is trimmed before parsing so it does not end up in the URI.
 */
fun Context.openUrl(url: String) {
    startActivitySafely(
        Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())),
        2131886127
    )
}

/**
 * Returns the value whose ordinal is [ordinal], or the first value when none matches.
 */
fun fromOrdinal(ordinal: Int): Int {
    // Maps ordinal 0 to 1, 1 to 2 and 2 to 3. Any other value, negatives included, gives 1.
    for (value in intArrayOf(1, 2, 3)) {
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}

fun Encoder.requireJsonEncoder() {
    // Throws IllegalStateException unless the encoder is the JSON one.
    this as? JsonEncoder
        ?: error("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}")
}

fun Decoder.requireJsonDecoder(): JsonDecoder =
    this as? JsonDecoder
        ?: error("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}")

/**
 * Reads indices 0 to 3 as two opposite corners, so the array needs at least four elements. Width
 * is [2]−[0] and height is [3]−[1].
 */
val FloatArray.scale: Float
    get() = PermissionUtil.scale(this[2] - this[0], 1000f) *
            PermissionUtil.scale(this[3] - this[1], 1000f)

fun formatPositionMessage(input1: Int, input2: Int, subject: String?): String {
    // Negative index is reported first. A negative size throws instead of returning a message.
    // Otherwise the index is taken to exceed the size.
    when {
        input1 < 0 -> {
            return Strings.lenientFormat("%s (%s) must not be negative", *arrayOf(subject, input1))
        }
        input2 < 0 -> {
            throw IllegalArgumentException("negative size: $input2")
        }
        else -> {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", subject, input1, input2)
        }
    }
}

fun checkArgument(input1: Int, message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(Strings.lenientFormat(message, input1))
    }
}

fun checkArgument(input1: Long, message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(Strings.lenientFormat(message, input1))
    }
}

fun checkArgument(input1: Any?, message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(Strings.lenientFormat(message, input1))
    }
}

fun checkArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

fun checkElementIndex(input1: Int, input2: Int) {
    // Valid range is 0 until size. For size 3, indices 0 to 2 pass. A negative size throws
    // IllegalArgumentException rather than IndexOutOfBoundsException.
    if (input1 < 0 || input1 >= input2) {
        val message: String = if (input1 < 0) {
            Strings.lenientFormat("%s (%s) must not be negative", *arrayOf("index", input1))
        } else if (input2 < 0) {
            throw IllegalArgumentException("negative size: $input2")
        } else {
            Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", input1, input2)
        }
        throw IndexOutOfBoundsException(message)
    }
}

fun checkNotNull(input1: Any?, errorMessage: Any?) {
    if (input1 == null) {
        // A null message becomes the text "null".
        throw NullPointerException(errorMessage.toString())
    }
}

fun checkPositionIndex(input1: Int, input2: Int) {
    // Position indexes may equal the size. For size 3, positions 0 to 3 pass.
    if (input1 < 0 || input1 > input2) {
        throw IndexOutOfBoundsException(formatPositionMessage(input1, input2, "index"))
    }
}

fun checkPositionIndexes(input1: Int, input2: Int, input3: Int) {
    // Requires 0 ≤ start ≤ end ≤ size. The message names the start bound first, then the end
    // bound, then their order. For example, start 2, end 1, size 5 reports the end being less than
    // the start.
    if (input1 < 0 || input2 < input1 || input2 > input3) {
        val errorMessage: String = when {
            input1 < 0 || input1 > input3 -> formatPositionMessage(input1, input3, "start index")
            input2 < 0 || input2 > input3 -> formatPositionMessage(input2, input3, "end index")
            else -> Strings.lenientFormat(
                "end index (%s) must not be less than start index (%s)", *arrayOf(input2, input1)
            )
        }
        throw IndexOutOfBoundsException(errorMessage)
    }
}

fun checkState(input1: Any?, message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(Strings.lenientFormat(message, input1))
    }
}

fun checkState(message: String?, condition: Boolean) {
    if (!condition) {
        // A null message becomes the text "null".
        throw IllegalStateException(message.toString())
    }
}

fun createWorkManager(context: Context, configuration: o1.b_2): p1.p_2 {
    val executorService = configuration.b
    val taskExecutor = Kb.f_2()
    taskExecutor.c = Handler(Looper.getMainLooper())
    taskExecutor.d = F.h_2(taskExecutor, 1)
    val serialExecutor = G_2(executorService)
    taskExecutor.a = serialExecutor
    taskExecutor.b = g0_2(serialExecutor)
    val applicationContext = context.applicationContext
    val queryExecutor = taskExecutor.a as G_2
    // When the boolean resource is set, an in-memory database with no name is built, and its data
    // does not outlive the process.
    val useInMemoryDatabase = context.resources.getBoolean(2131034119)
    val clock = configuration.c

    // Database builder: in-memory or the named work database
    val builder: b1.i
    if (useInMemoryDatabase) {
        builder = b1.i(applicationContext, null)
        builder.j = true
    } else {
        if ("androidx.work.workdb".isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        builder = b1.i(applicationContext, "androidx.work.workdb")
        builder.i = M.d_2(applicationContext)
    }
    builder.g = queryExecutor
    val cleanupCallback = p1.b_2(clock)
    val callbacks = builder.d
    callbacks.add(cleanupCallback)
    builder.a(p1.d_2.h)
    builder.a(p1.f_2(2, 3, applicationContext))
    builder.a(p1.d_2.i_2)
    builder.a(p1.d_2.j)
    builder.a(p1.f_2(5, 6, applicationContext))
    builder.a(p1.d_2.k)
    builder.a(p1.d_2.l)
    builder.a(p1.d_2.m)
    builder.a(p1.f_2(applicationContext))
    builder.a(p1.f_2(10, 11, applicationContext))
    builder.a(p1.d_2.d)
    builder.a(p1.d_2.e)
    builder.a(p1.d_2.f)
    builder.a(p1.d_2.g)
    builder.l = false
    builder.m = true

    // Fill in whichever executor is missing
    val executor = builder.g
    // Whichever of the two executors is missing copies the other. When both are missing they share
    // one IO executor.
    if (executor == null && builder.h == null) {
        val ioExecutor = p.a_2.h
        builder.h = ioExecutor
        builder.g = ioExecutor
    } else if (executor != null && builder.h == null) {
        builder.h = executor
    } else if (executor == null) {
        builder.g = builder.h
    }

    val migrationVersions = builder.q
    val fallbackStartVersions = builder.p
    // A version may not be both a migration endpoint and a destructive-fallback start version; the
    // first clash throws.
    if (migrationVersions != null) {
        for (version in migrationVersions as HashSet<Number>) {
            val intValue = version.toInt()
            if (fallbackStartVersions.contains(intValue)) {
                throw IllegalArgumentException("Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: $intValue")
            }
        }
    }
    val openHelperFactory: f1.b_2 = builder.i ?: e9.g_2(1)
    if (builder.n > 0L) {
        if (builder.c != null) {
            throw IllegalArgumentException("Required value was null.")
        }
        throw IllegalArgumentException("Cannot create auto-closing database for an in-memory database.")
    }
    var journalMode = builder.k
    val builderContext = builder.a
    // AUTOMATIC resolves to write-ahead logging, or to TRUNCATE on low-RAM devices. The resolved
    // mode later decides whether WAL is enabled on the open helper.
    if (journalMode == b1.j_2.AUTOMATIC) {
        val activityManager = builderContext.getSystemService("activity") as ActivityManager
        journalMode = if (!activityManager.isLowRamDevice) {
            b1.j_2.WRITE_AHEAD_LOGGING
        } else {
            b1.j_2.TRUNCATE
        }
    }
    val databaseQueryExecutor = builder.g ?: throw IllegalArgumentException("Required value was null.")
    val transactionExecutor = builder.h ?: throw IllegalArgumentException("Required value was null.")
    val databaseConfiguration = b1.b_2(
        builderContext, builder.c, openHelperFactory, builder.o, callbacks, builder.j, journalMode,
        databaseQueryExecutor, transactionExecutor, builder.l, builder.m, fallbackStartVersions,
        builder.e, builder.f
    )

    // Instantiate the generated "<Name>_Impl" class of the database
    val databaseClass = builder.b
    val fullPackage = databaseClass.getPackage()!!.name
    var canonicalName = databaseClass.canonicalName!!
    // Strips the package so only the nested class path is left, then joins it with underscores.
    // For example, a.b.Outer.Inner in package a.b becomes Outer_Inner_Impl and is loaded as
    // a.b.Outer_Inner_Impl.
    if (fullPackage.length != 0) {
        canonicalName = canonicalName.substring(fullPackage.length + 1)
    }
    val implName = canonicalName.replace('.', '_') + "_Impl"
    val database = try {
        val implClass = Class.forName(
            if (fullPackage.length == 0) implName else "$fullPackage.$implName",
            true,
            databaseClass.classLoader
        )
        implClass.newInstance() as WorkDatabase
    } catch (e: ClassNotFoundException) {
        throw RuntimeException("Cannot find implementation for " + databaseClass.canonicalName + ". " + implName + " does not exist")
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot access the constructor $databaseClass.canonicalName")
    } catch (e: InstantiationException) {
        throw RuntimeException("Failed to create an instance of $databaseClass.canonicalName")
    }
    database.c = database.e(databaseConfiguration)

    // Match required auto migration specs against the provided ones
    val requiredSpecs = database.i()
    val usedSpecs = BitSet()
    val autoMigrationSpecs = database.g
    val providedSpecs = databaseConfiguration.n
    for (specClass in requiredSpecs as Set<Class<*>>) {
        var foundIndex = -1
        // Scans from the end, so when several provided specs fit the same required class, the last
        // one supplied wins and only that index is marked used.
        for (index in providedSpecs.indices.reversed()) {
            if (specClass.isAssignableFrom(providedSpecs[index]!!.javaClass)) {
                usedSpecs.set(index)
                foundIndex = index
                break
            }
        }
        if (foundIndex < 0) {
            throw IllegalArgumentException("A required auto migration spec (" + specClass.canonicalName + ") is missing in the database configuration.")
        }
        autoMigrationSpecs.put(specClass, providedSpecs[foundIndex])
    }
    // Any provided spec left unmarked after matching is rejected, so every supplied spec must
    // answer some required class.
    for (index in providedSpecs.indices.reversed()) {
        if (!usedSpecs.get(index)) {
            throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
        }
    }
    for (migration in database.g(autoMigrationSpecs) as List<c1.a_2>) {
        val startVersion = migration.a
        val migrationContainer = databaseConfiguration.d
        val migrationsByStart = migrationContainer.a
        // An auto migration is added only when no migration is already registered for the same
        // start and end version, so migrations registered earlier take precedence.
        val containsKey = if (migrationsByStart.containsKey(startVersion)) {
            val migrationsByEnd = (migrationsByStart.get(startVersion) as Map<*, *>?) ?: emptyMap<Any?, Any?>()
            migrationsByEnd.containsKey(migration.b)
        } else {
            false
        }
        if (!containsKey) {
            migrationContainer.a(migration)
        }
    }
    WorkDatabase.r(b1.n_2::class.java, database.h()) as b1.n_2
    WorkDatabase.r(b1.a_2::class.java, database.h()) as b1.a_2
    val writeAheadLogging = databaseConfiguration.g == b1.j_2.WRITE_AHEAD_LOGGING
    database.h().setWriteAheadLoggingEnabled(writeAheadLogging)
    database.f = databaseConfiguration.e
    database.b = databaseConfiguration.h
    ArrayDeque<Any>()
    database.e = databaseConfiguration.f

    // Match required type converters against the provided ones
    val requiredConverters = database.j()
    val usedConverters = BitSet()
    val providedConverters = databaseConfiguration.m
    for (entry in (requiredConverters as Map<Class<*>, List<Class<*>>>).entries) {
        val daoClass = entry.key
        for (converterClass in entry.value) {
            var foundIndex = -1
            // Same last-wins matching as for migration specs. A converter class required by
            // several DAOs maps to one provided instance.
            for (index in providedConverters.indices.reversed()) {
                if (converterClass.isAssignableFrom(providedConverters[index]!!.javaClass)) {
                    usedConverters.set(index)
                    foundIndex = index
                    break
                }
            }
            if (foundIndex < 0) {
                throw IllegalArgumentException("A required type converter ($converterClass) for " + daoClass.canonicalName + " is missing in the database configuration.")
            }
            database.j.put(converterClass, providedConverters[foundIndex])
        }
    }
    // Unused provided converters are rejected just like unused migration specs.
    for (index in providedConverters.indices.reversed()) {
        if (!usedConverters.get(index)) {
            throw IllegalArgumentException("Unexpected type converter " + providedConverters[index] + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
        }
    }

    val trackers = Gd.f_2(context.applicationContext, taskExecutor)
    val processor = p1.e_2(context.applicationContext, configuration, taskExecutor, database)

    // Pick the best available background scheduler
    val tag = p1.i.a
    var scheduler: p1.g_2?
    if (Build.VERSION.SDK_INT >= 23) {
        scheduler = s1.b_2(context, database, configuration)
        y1.j_2.a(context, SystemJobService::class.java, true)
        o1.s_2.d().a(tag, "Created SystemJobScheduler and enabled SystemJobService")
    } else {
        scheduler = try {
            val gcmScheduler = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                .getConstructor(Context::class.java, A_2::class.java)
                .newInstance(context, clock) as p1.g_2
            o1.s_2.d().a(tag, "Created androidx.work.impl.background.gcm.GcmScheduler")
            gcmScheduler
        } catch (e: Throwable) {
            // Debug logging here is gated on the logger's configured level.
            if (o1.s_2.d().a <= 3) {
                Log.d(tag, "Unable to create GCM Scheduler", e)
            }
            null
        }
        if (scheduler == null) {
            scheduler = r1.k_2(context)
            y1.j_2.a(context, SystemAlarmService::class.java, true)
            o1.s_2.d().a(tag, "Created SystemAlarmScheduler")
        }
    }
    // The background scheduler comes first in the list, ahead of the second scheduler built from
    // the trackers and processor.
    val schedulers = listOf<p1.g_2>(
        scheduler,
        q1.c_2(context, configuration, trackers, processor, androidx.work.impl.WorkLauncherImpl(processor, taskExecutor), taskExecutor)
    )

    return p1.p_2(
        context.applicationContext,
        configuration,
        taskExecutor,
        database,
        schedulers,
        processor,
        trackers
    )
}

fun Activity.hideKeyboard() {
    // Does nothing when no view has focus.
    this.currentFocus?.let { focusedView ->
        val inputMethodService: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodService.hideSoftInputFromWindow(
            focusedView.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun Context.dialPhoneNumber(number: String?) {
    startActivitySafely(
        Intent().apply {
            // ACTION_CALL is used only when CALL_PHONE is granted. Otherwise the number opens
            // through ACTION_VIEW without calling.
            action = when (ContextCompat.checkSelfPermission(this@dialPhoneNumber, Manifest.permission.CALL_PHONE)) {
                PackageManager.PERMISSION_GRANTED -> Intent.ACTION_CALL
                else -> Intent.ACTION_VIEW
            }
            data = Uri.parse("tel:$number")
        },
        2131886187
    )
}

/**
 * Lays the content out behind the status bar and passes the status bar height to [action].
 */
fun Activity.applyStatusBarInset(@UiThread action: (Int) -> Unit) {
    // Below API 23 neither the flags nor the callback are applied.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Height is 0 when the platform dimension cannot be found.
        val heightPx = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        action(heightPx)
    }
}

/**
 * Mapping is keyed on enum ordinals, so reordering the status enum silently changes results.
 * Unlisted ordinals yield null.
 */
fun ErrorResponse.mapErrorType(): StatusResult? = when (status.ordinal) {
    0 -> StatusResult(1)
    3 -> StatusResult(3)
    5 -> StatusResult(11)
    7 -> StatusResult(2)
    8 -> StatusResult(6)
    10 -> StatusResult(4)
    11 -> StatusResult(5)
    12 -> StatusResult(13)
    else -> null
}

fun getErrorTitle(
    statusResult: StatusResult,
    errorTitles: ContactSource,
    customerTexts: ErrorFallbacks
) = when (MessageBuilder.ordinalOf(statusResult.status)) {
    0, 2, 3, 12 -> errorTitles.defaultTitle
    1 -> errorTitles.serverErrorTitle
    // The network title is used only when the stored error is an IOException.
    6 -> if (statusResult.error is IOException) errorTitles.networkErrorTitle else errorTitles.genericTitle
    7, 8 -> errorTitles.genericTitle
    9, 11 -> customerTexts.retryTitle
    10 -> customerTexts.cancelTitle
    else -> null
}

fun getErrorMessage(
    statusResult: StatusResult,
    errorMessages: ContactSource,
    customerMessages: ErrorFallbacks
) = when (MessageBuilder.ordinalOf(statusResult.status)) {
    0 -> errorMessages.networkErrorMessage
    1 -> errorMessages.serverErrorMessage
    2 -> errorMessages.timeoutMessage
    3 -> errorMessages.authErrorMessage
    4 -> errorMessages.unknownMessage
    5 -> errorMessages.genericErrorMessage
    // Non-IO errors report the exception's simple class name and localized message.
    6 -> with(statusResult) {
        if (error is IOException) errorMessages.ioErrorMessage else errorMessages.getUnknownErrorMessage(
            error::class.java.simpleName,
            error.localizedMessage
        )
    }
    7 -> errorMessages.notFoundMessage
    8 -> errorMessages.rateLimitMessage
    9, 11 -> customerMessages.retryMessage
    10 -> customerMessages.cancelMessage
    12 -> errorMessages.cancelledMessage
    13 -> errorMessages.fallbackErrorMessage
    else -> null
}

fun findMatchingEntry(
    paymentCardIds: ArrayList<String>,
    entries: Collection<CardItem>
): CardItem? =
    if (!CollectionUtils.isEmpty(paymentCardIds) && !CollectionUtils.isEmpty(entries)) {
        entries.firstOrNull { paymentCard ->
            val cardData = paymentCard.data as CardData
            cardData.isActive && cardData.cardId in paymentCardIds
        }
    } else {
        null
    }

val ClassBasedDeclarationContainer.javaClass: Class<*> get() = jClass

/**
 * Returns the boxed wrapper class when the class is primitive.
 */
val KClass<*>.wrapperClass: Class<*> get() {
    val javaClass = (this as ClassBasedDeclarationContainer).jClass
    // Non-primitive classes come back unchanged. void maps to Void.
    if (!javaClass.isPrimitive) return javaClass

    return when (javaClass.name) {
        "boolean" -> BoxedBoolean::class.java
        "byte" -> BoxedByte::class.java
        "char" -> BoxedCharacter::class.java
        "short" -> BoxedShort::class.java
        "int" -> BoxedInteger::class.java
        "float" -> BoxedFloat::class.java
        "long" -> BoxedLong::class.java
        "double" -> BoxedDouble::class.java
        "void" -> Void::class.java
        else -> javaClass
    }
}
