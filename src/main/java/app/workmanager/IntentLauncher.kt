/*
 * Collects top-level helpers used across the app: theme attribute lookup, layout setup for
 * activities, launching outside intents with a toast when that fails, Guava-style argument and
 * index checks, WorkManager construction, mapping error statuses to titles and messages, and class
 * lookups for KClass. The intent helpers all go through startActivitySafely, which picks direct
 * launch or a chooser and turns a launch failure into a toast built from the given message
 * resource. The index checks and formatPositionMessage share their message templates, so the same
 * wording comes from each entry point. No state is shared between the functions apart from the
 * Context or Activity passed in.
 */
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
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.background.systemalarm.SystemAlarmScheduler
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.PackageManagerHelper
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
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

/**
 * Only a resolved value with type code 18 is read as a boolean, where any nonzero data means true;
 * an unresolved attribute or one of any other type yields defaultValue.
 */
fun getThemeBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
    val resolveThemeAttribute = resolveThemeAttribute(context, attributeResId)
    return if (resolveThemeAttribute != null && resolveThemeAttribute.type == 18) {
        resolveThemeAttribute.data != 0
    } else {
        defaultValue
    }
}

/**
 * Differs from resolveThemeAttribute by refusing to return null: a missing attribute throws
 * IllegalArgumentException naming componentName and the attribute's resource name, so callers can
 * use the result without a null check.
 */
fun requireThemeAttribute(attributeResId: Int, context: Context, componentName: String?): TypedValue {
    val resolveThemeAttribute = resolveThemeAttribute(context, attributeResId)
    return if (resolveThemeAttribute != null) {
        resolveThemeAttribute
    } else {
        throw IllegalArgumentException(java.lang.String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", *arrayOf<Any?>(componentName, context.getResources().getResourceName(attributeResId))))
    }
}

/**
 * Passing true as resolveRefs makes the theme follow attribute references down to the final value;
 * a null context fails at the !! with a NullPointerException before any lookup.
 */
fun resolveThemeAttribute(context: Context?, attributeResId: Int): TypedValue? {
    val typedValue = TypedValue()
    if (context!!.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
        return typedValue
    }
    return null
}

/**
 * The SENDTO action with a bare mailto: URI restricts matching apps to mail clients, and the
 * recipient goes in as a one-element array because EXTRA_EMAIL expects a String array.
 */
fun Context.sendEmail(email: String, subject: String?, text: String?) {
    startActivitySafely(Intent("android.intent.action.SENDTO").apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }, 2131886128)
}

/**
 * Inflates and attaches [layoutId] to CoordinatorContainer, which has all flags set to match its parent
 */
fun Activity.setContentViewWithCoordinator(@LayoutRes layoutId: Int) {
    // The layout passed in is inflated straight into this CoordinatorLayout, which then becomes
    // the whole content view at full width and height.
    val container = CoordinatorLayout(
        this,
        null
    ).apply {
        id = 2131362300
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
    // The container view is looked up inside the freshly inflated wrapper, not in the activity,
    // because setContentView has not yet run when apply executes.
    val layoutInflater = layoutInflater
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

        // Since attachToRoot is true, the inflate call below returns the new CoordinatorLayout
        // wrapper rather than the layout root, and that wrapper is what goes into the container at
        // index 0, ahead of any existing children.
        val container = findViewById<ViewGroup>(2131362300)
        val content = layoutInflater.inflate(
            layoutId,
            CoordinatorLayout(layoutInflater.context, null),
            true
        )
        container!!.addView(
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
        layoutInflater.inflate(layoutId, findViewById<ViewGroup>(2131362379), true)
    })
}

/**
 * A view that is not found is skipped silently; otherwise the TaskRunner is queued on the view's
 * message queue and runs after the calls already pending there.
 */
fun Activity.postToViewById(@IdRes idRes: Int) {
    val view: View? = findViewById(idRes)
    if (view != null) {
        view.post(TaskRunner(1, this, view))
    }
}

/**
 * Launch failures do not reach the caller: ActivityNotFoundException and SecurityException both
 * show errorMsgRes as a long toast, and any other exception still propagates.
 */
fun Context.startActivitySafely(intent: Intent, @StringRes errorMsgRes: Int) {
    try {
        // Falls back to a chooser when no activity resolves the intent directly
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent.createChooser(intent, null).apply {
                // The chooser is a new intent, so NEW_TASK is copied from the original; without it
                // a launch from a non-Activity context would fail where the original intent would
                // have worked.
                if ((intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, errorMsgRes, Toast.LENGTH_LONG).show()
    } catch (e: SecurityException) {
        Toast.makeText(this, errorMsgRes, Toast.LENGTH_LONG).show()
    }
}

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
    // Value v stands for ordinal v - 1, so 0 gives 1, 2 gives 3, and any other input, such as -1
    // or 7, falls through to 1.
    for (value in intArrayOf(1, 2, 3)) {
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}

/**
 * Only the type is checked; a non-Json encoder throws IllegalStateException from error(), with the
 * actual encoder class in the message.
 */
fun Encoder.requireJsonEncoder() {
    this as? JsonEncoder
        ?: error("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}")
}

/**
 * Unlike the encoder check, this hands back the cast JsonDecoder so callers can read JSON elements
 * directly.
 */
fun Decoder.requireJsonDecoder(): JsonDecoder =
    this as? JsonDecoder
        ?: error("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}")

/**
 * Reads indices 0 to 3 as two pairs, passing the differences [2]-[0] and [3]-[1] each to
 * PermissionUtil.scale with 1000f and multiplying the results; an array shorter than four throws
 * ArrayIndexOutOfBoundsException.
 */
val FloatArray.scale: Float
    get() = PermissionUtil.scale(this[2] - this[0], 1000f) *
            PermissionUtil.scale(this[3] - this[1], 1000f)

/**
 * Builds the message for a failed position check; input1 is the index and input2 the size, and a
 * negative size throws at once instead of returning text, so for index 7, size 5 and "index" the
 * text is "index (7) must not be greater than size (5)".
 */
fun formatPositionMessage(input1: Int, input2: Int, subject: String?): String {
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

/**
 * Each checkArgument overload formats its message only on failure, so a passing check never pays
 * for lenientFormat.
 */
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

/**
 * Valid indexes run from 0 to size - 1; index 5 with size 3 gives "index (5) must be less than
 * size (3)", while a negative size reached here raises IllegalArgumentException instead of the
 * index error.
 */
fun checkElementIndex(input1: Int, input2: Int) {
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

/**
 * A null errorMessage still yields a message, the text "null", because toString on a nullable
 * Kotlin value does not throw.
 */
fun checkNotNull(input1: Any?, errorMessage: Any?) {
    if (input1 == null) {
        throw NullPointerException(errorMessage.toString())
    }
}

/**
 * Unlike checkElementIndex, the index may equal the size, so index 3 with size 3 passes.
 */
fun checkPositionIndex(input1: Int, input2: Int) {
    if (input1 < 0 || input1 > input2) {
        throw IndexOutOfBoundsException(formatPositionMessage(input1, input2, "index"))
    }
}

/**
 * The start index is checked first, then the end, and only then their order; start 2, end 1, size
 * 5 has both in range, so the last branch reports "end index (1) must not be less than start index
 * (2)".
 */
fun checkPositionIndexes(input1: Int, input2: Int, input3: Int) {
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

/**
 * Same check as checkArgument but throws IllegalStateException, for the object's state rather than
 * a parameter.
 */
fun checkState(input1: Any?, message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(Strings.lenientFormat(message, input1))
    }
}

fun checkState(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(message.toString())
    }
}

/**
 * The task executor, database, trackers and processor are created first because both the
 * schedulers and WorkManagerImpl take them; the boolean resource decides whether the database
 * lives only in memory.
 */
fun createWorkManager(context: Context, configuration: Configuration): WorkManagerImpl {
    val taskExecutor = WorkManagerTaskExecutor(configuration.taskExecutor)
    val applicationContext = context.applicationContext
    val useInMemoryDatabase = context.resources.getBoolean(2131034119)
    val clock = configuration.clock

    // The work database, in-memory or named "androidx.work.workdb", built by work-runtime with its
    // migrations, cleanup callback and executors
    val database = WorkDatabase.create(applicationContext, taskExecutor.serialTaskExecutor, clock, useInMemoryDatabase)

    val trackers = Trackers(context.applicationContext, taskExecutor)
    val processor = Processor(context.applicationContext, configuration, taskExecutor, database)

    // Pick the best available background scheduler
    val tag = Logger.tagWithPrefix("Schedulers")
    var scheduler: Scheduler?
    if (Build.VERSION.SDK_INT >= 23) {
        scheduler = SystemJobScheduler(context, database, configuration)
        PackageManagerHelper.setComponentEnabled(context, SystemJobService::class.java, true)
        Logger.get().debug(tag, "Created SystemJobScheduler and enabled SystemJobService")
    } else {
        // GcmScheduler is loaded by reflection, so a missing class or a failing constructor is
        // caught as a Throwable and logged, leaving scheduler null.
        scheduler = try {
            val gcmScheduler = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                .getConstructor(Context::class.java, Clock::class.java)
                .newInstance(context, clock) as Scheduler
            Logger.get().debug(tag, "Created androidx.work.impl.background.gcm.GcmScheduler")
            gcmScheduler
        } catch (e: Throwable) {
            Logger.get().debug(tag, "Unable to create GCM Scheduler", e)
            null
        }
        // Reached only below API 23 when the GCM scheduler could not be built; the alarm scheduler
        // then runs work through SystemAlarmService, which is enabled here.
        if (scheduler == null) {
            scheduler = SystemAlarmScheduler(context)
            PackageManagerHelper.setComponentEnabled(context, SystemAlarmService::class.java, true)
            Logger.get().debug(tag, "Created SystemAlarmScheduler")
        }
    }
    // The list always holds two schedulers, the platform one chosen above and a GreedyScheduler
    // that runs work in process through the shared processor.
    val schedulers = listOf<Scheduler>(
        scheduler,
        GreedyScheduler(context, configuration, trackers, processor, androidx.work.impl.WorkLauncherImpl(processor, taskExecutor), taskExecutor)
    )

    return WorkManagerImpl(
        context.applicationContext,
        configuration,
        taskExecutor,
        database,
        schedulers,
        processor,
        trackers
    )
}

/**
 * With no focused view there is no window token to pass, so nothing happens; HIDE_NOT_ALWAYS
 * leaves the keyboard open if the user opened it explicitly.
 */
fun Activity.hideKeyboard() {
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
            // With CALL_PHONE granted the number is dialed directly; otherwise ACTION_VIEW on a
            // tel: URI opens the dialer for the user to confirm.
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
    // Below API 23 nothing changes and action is never called, so callers must not rely on
    // receiving a height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Looks up the platform's status_bar_height dimension by name; when it is missing the id
        // is 0 and action receives 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val heightPx = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        action(heightPx)
    }
}

/**
 * Maps the status ordinal to a StatusResult code, so ordinal 5 gives code 11 and ordinal 10 gives
 * code 4; ordinals without a case return null.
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
) = when (MessageBuilder.ordinalOf(statusResult.code)) {
    // Ordinals 4, 5 and 13 match no branch here, so no title is produced even though
    // getErrorMessage has messages for them.
    0, 2, 3, 12 -> errorTitles.defaultTitle
    1 -> errorTitles.serverErrorTitle
    // For ordinal 6 an IOException gets the network title and any other error the generic one.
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
) = when (MessageBuilder.ordinalOf(statusResult.code)) {
    0 -> errorMessages.networkErrorMessage
    1 -> errorMessages.serverErrorMessage
    2 -> errorMessages.timeoutMessage
    3 -> errorMessages.authErrorMessage
    4 -> errorMessages.unknownMessage
    5 -> errorMessages.genericErrorMessage
    // Non-IO errors pass the exception's simple class name and localized message into the
    // unknown-error text.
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

/**
 * Either collection being empty skips the search and returns null; otherwise the first card whose
 * data is active and whose id is in paymentCardIds is returned, in the iteration order of entries.
 */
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
    // The cast throws ClassCastException for a KClass that is not a
    // ClassBasedDeclarationContainer; a class that is not primitive is returned unchanged.
    val javaClass = (this as ClassBasedDeclarationContainer).jClass
    if (!javaClass.isPrimitive) return javaClass

    // Matches on the primitive's Java name, so Int::class, which maps to primitive int, returns
    // java.lang.Integer.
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
