/*
 * Holds three untyped slots, source, target and extra, whose meaning is set by whichever
 * constructor chose kind. Its methods cast those slots for a single use each. Kind 9 gathers event
 * streams: each subscribe method maps one screen stream to a result and appends it to the target
 * list, and mergeObservables flattens the list. Kind 5 reads image headers by trying each parser
 * on a freshly rewound file descriptor. Kind 6 turns a calling code and national number into E.164
 * and international text. Most methods never check kind, so calling one on a holder built for
 * another use throws when a cast fails.
 */
package app.switchmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.ParcelFileDescriptor
import androidx.activity.ComponentActivity
import app.adapters.ResultCallbackAdapter
import app.callbacks.CallbackAdapter
import app.card.CardNumberConsumer
import app.channel.ChannelAttributes
import com.google.common.base.MoreObjects.ToStringHelper as DescriptionBuilder
import com.bumptech.glide.util.Preconditions as Arguments
import app.compat.Locator
import com.google.common.base.MoreObjects as Descriptions
import com.google.common.base.Preconditions as Guard
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import app.helper.ListenerHolder
import app.imaging.AppComponent
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as BufferedImageStream
import app.logging.Logger as ClassLogger
import com.google.i18n.phonenumbers.PhoneNumberUtil as NumberFormatter
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber as PhoneNumberData
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as BufferPool
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder as DescriptorRewinder
import app.scan.ScanSheet
import app.support.OptionalMapper
import app.support.RegionDetector
import app.support.RegionPhoneCode
import app.tasks.ErrorResumeHandler
import app.ui.screen.EventSource
import app.ui.screen.InputSubjectProvider
import app.ui.screen.OutputSubjectProvider
import app.util4.CollectionUtils
import app.wiring.EnumValueBase
import com.bumptech.glide.load.ImageHeaderParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableThrottleFirstTimed
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import presenter.BasePresenter as DriverStatus
import presenter.ResultMapper
import presenter.RunnableConsumer
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.function.BiFunction
import java.util.function.Function

class MultiTypeHolder : AppComponent {
    // Tells which constructor built this holder and so what source, target and extra hold
    val kind: Int
    /**
     * Slot contents per kind (source, target, extra): 0 ScanSheet, card consumer, logger; 1 three
     * executors; 2 options array, addresses, attrs; 5 rewinder, buffer pool, parsers; 6 detector,
     * phone code, national number; 7 Locator, context, location manager; 9 DriverStatus, stream
     * list, BiFunction.
     */
    @JvmField var source: Any? = null
    @JvmField var target: Any? = null
    @JvmField var extra: Any? = null

    companion object {
        // These two timeouts are guesses to check.
        /** How long after one event a screen ignores the next of the same source (double taps). */
        const val THROTTLE_MILLIS = 500L
        /** How long subscribeDelayed holds each output event back. */
        const val DELAY_MILLIS = 300L

        var sharedInstance: MultiTypeHolder? = null

        /**
         * Returns a new ListenerHolder on each call, preset with ChannelAttributes.EMPTY and no
         * custom options.
         */
        fun createOptionsArray(): ListenerHolder {
            val builder = ListenerHolder(2)
            builder.attrs = ChannelAttributes.EMPTY
            // The outer size is 0, so the initializer never runs and the array stays empty.
            builder.customOptions = Array<Array<Any?>>(0) { arrayOfNulls(2) }
            return builder
        }
    }

    constructor() {
        kind = 8
    }

    constructor(detector: RegionDetector?, phoneCode: RegionPhoneCode, nationalNumber: String) {
        kind = 6
        source = detector
        target = phoneCode
        extra = nationalNumber
    }

    /**
     * Guava's checkNotNull throws NullPointerException on a null argument before it is stored.
     * customOptions lands in source, which toString relies on.
     */
    constructor(addresses: List<*>?, attrs: ChannelAttributes?, customOptions: Array<Array<Any?>>?) {
        kind = 2
        Guard.checkNotNull(addresses, "addresses are not set")
        target = addresses
        Guard.checkNotNull(attrs, "attrs")
        extra = attrs
        Guard.checkNotNull(customOptions, "customOptions")
        source = customOptions
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 7
        source = Locator()
        target = context
        extra = locationManager
    }

    /**
     * Null options or files throw before they are stored. The descriptor is wrapped so that each
     * read can first seek back to its start.
     */
    constructor(descriptor: ParcelFileDescriptor?, files: ArrayList<*>?, options: BufferPool?) {
        kind = 5
        Arguments.checkNotNull(options, "Argument must not be null")
        target = options
        Arguments.checkNotNull(files, "Argument must not be null")
        extra = files
        source = DescriptorRewinder(descriptor)
    }

    /**
     * The scan result launcher is registered with the activity's registry, which AndroidX allows
     * only before the activity reaches STARTED. This constructor therefore has to run early in the
     * activity's life.
     */
    constructor(activity: ComponentActivity, cardNumberConsumer: CardNumberConsumer) {
        kind = 0
        target = cardNumberConsumer
        extra = ClassLogger.create(MultiTypeHolder::class.java)
        val callback = CallbackAdapter(this, 11)
        val activityResultRegistry = activity.activityResultRegistry
        val scanSheet = ScanSheet()
        scanSheet.launcher = activity.registerForActivityResult(ScanSheet.CONTRACT, activityResultRegistry, ResultCallbackAdapter(callback, 2))
        source = scanSheet
    }

    /**
     * Stores the arguments with no checks. The caller picks kind and must give slot types that
     * match the methods it will call.
     */
    constructor(target: Any?, extra: Any?, source: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.source = source
    }

    constructor(source: Executor?, target: Executor?, extra: Executor?) {
        kind = 1
        this.source = source
        this.target = target
        this.extra = extra
    }

    /**
     * target starts as the empty list that addSubscription fills and mergeObservables reads. extra
     * is the function applyFunction calls.
     */
    constructor(source: DriverStatus?, extra: BiFunction<*, *, *>?) {
        kind = 9
        this.source = source
        target = ArrayList<Any>()
        this.extra = extra
    }

    /**
     * Lets through only the first event in each THROTTLE_MILLIS window, timed on the computation
     * scheduler. It then moves delivery to the DriverStatus scheduler, maps each event with
     * ResultMapper and stores the stream; nothing subscribes to it here.
     */
    public fun throttleSubscribe(eventSource: EventSource, event: Enum<*>?) {
        var observable = eventSource.events()
        val unit = TimeUnit.MILLISECONDS
        val computation: Scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(computation, "scheduler is null")
        // Example: taps at 0, 200 and 600 ms pass only the taps at 0 and 600, since 200 falls
        // inside the first 500 ms window.
        val throttleObservable = ObservableThrottleFirstTimed(observable, THROTTLE_MILLIS, unit, computation, null)
        val scheduler = (source as DriverStatus).scheduler
        this.addSubscription(
            throttleObservable
                .observeOn(scheduler)
                .map(ResultMapper(
                    this,
                    event,
                    2
                ))
        )
    }

    /**
     * Rewinding first keeps an earlier header read from leaving the decoder in the middle of the
     * file.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val descriptor = (source as DescriptorRewinder).rewindAndGet().fileDescriptor
        return BitmapFactory.decodeFileDescriptor(descriptor, null, options)
    }

    override fun close() {
    }

    /**
     * Tries each parser in list order, each on a new pooled buffered stream over the rewound
     * descriptor. It returns the first orientation other than -1, or -1 when no parser knows it or
     * the list is empty.
     */
    override fun getImageOrientation(): Int {
        val rewinder = source as DescriptorRewinder
        val pool = target as BufferPool
        val parsers = extra as ArrayList<HeaderParser>

        val size = parsers.size
        var index = 0
        while (index < size) {
            val parser = parsers[index]
            var stream: BufferedImageStream? = null
            val orientation: Int
            try {
                stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                orientation = parser.getOrientation(stream, pool)
            } catch (e: Throwable) {
                // On a parser error the stream is closed and the descriptor rewound, then the
                // error is rethrown, so later parsers are not tried.
                try {
                    stream?.close()
                } catch (closeError: IOException) {
                }
                rewinder.rewindAndGet()
                throw e
            }
            try {
                stream?.close()
            } catch (closeError: IOException) {
            }
            // Rewinding after each parser leaves the descriptor at offset 0 for the next parser
            // and for decodeBitmap.
            rewinder.rewindAndGet()
            // Example: parsers that return -1 and then 6 give 6, and the second parser reads from
            // the start again.
            if (orientation != -1) {
                return orientation
            }
            index++
        }
        return -1
    }

    /**
     * Runs the same loop as getImageOrientation but stops at the first type other than UNKNOWN,
     * returning UNKNOWN when none matches.
     */
    override fun getImageType(): ImageHeaderParser.ImageType {
        val rewinder = source as DescriptorRewinder
        val pool = target as BufferPool
        val list = extra as List<HeaderParser>

        val size = list.size
        var index = 0
        while (index < size) {
            val parser = list[index]
            var stream: BufferedImageStream? = null
            val type: ImageHeaderParser.ImageType
            try {
                stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                type = parser.getType(stream)
            } catch (e: Throwable) {
                try {
                    stream?.close()
                } catch (closeError: IOException) {
                }
                rewinder.rewindAndGet()
                throw e
            }
            try {
                stream?.close()
            } catch (closeError: IOException) {
            }
            rewinder.rewindAndGet()
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
            index++
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Uses the same throttle and scheduler hop as throttleSubscribe, but maps with
     * ErrorResumeHandler carrying the integer.
     */
    public fun throttleSubscribeInteger(eventSource: EventSource, integer: Int?) {
        var observable = eventSource.events()
        val unit = TimeUnit.MILLISECONDS
        val computation: Scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(computation, "scheduler is null")
        val throttleObservable = ObservableThrottleFirstTimed(observable, THROTTLE_MILLIS, unit, computation, null)
        val scheduler = (source as DriverStatus).scheduler
        this.addSubscription(
            throttleObservable
                .observeOn(scheduler)
                .map(ErrorResumeHandler(
                    this,
                    integer
                ))
        )
    }

    /**
     * Unlike the throttled variants, output events are neither throttled nor moved to another
     * scheduler.
     */
    public fun subscribeEnum(outputProvider: OutputSubjectProvider, event: Enum<*>?) {
        val observable = outputProvider.output()
        val result = observable.map(
            ResultMapper(
                this,
                event,
                6
            )
        )
        this.addSubscription(result)
    }

    /**
     * The runnable runs as a side effect on every event before mapping, and only once the merged
     * stream is subscribed.
     */
    public fun subscribeWithAction(outputProvider: OutputSubjectProvider, event: Enum<*>?, runnable: Runnable?) {
        val observable = outputProvider.output()
        val result = observable
            .doOnNext(RunnableConsumer(runnable, 0))
            .map(
                ResultMapper(
                    this,
                    event,
                    1
                ))

        this.addSubscription(result)
    }

    /**
     * Only kind 2 has a custom description. deepToString prints the contents of the nested option
     * arrays rather than their identities.
     */
    public override fun toString(): String {
        if (kind != 2) {
            return super.toString()
        }
        val description: DescriptionBuilder = Descriptions.toStringHelper(this)
        description.add("addrs", target as List<*>)
        description.add("attrs", extra as ChannelAttributes)
        description.add("customOptions", Arrays.deepToString(source as Array<Array<Any?>>))
        return description.toString()
    }

    /**
     * Works only when target is an ArrayList, as the kind 9 constructor makes it; streams are
     * stored, not subscribed.
     */
    public fun addSubscription(observable: Observable<*>) {
        (target as ArrayList<Any>).add(observable)
    }

    /**
     * Maps the given stream directly, with no throttle, delay or scheduler change.
     */
    public fun subscribeMapped(observable: Observable<*>, event: Enum<*>?, function: Function<*, *>?) {
        val mappedObservable = observable.map(
            ErrorResumeHandler(
                this,
                event,
                function,
                27
            ))
        this.addSubscription(mappedObservable)
    }

    public fun subscribeFromSource(inputProvider: InputSubjectProvider, event: Enum<*>?) {
        val observable = inputProvider.input()
        val result = observable.map(
            ResultMapper(
                this,
                event,
                8
            ))
        this.addSubscription(result)
    }

    /**
     * Holds each output event for DELAY_MILLIS on the computation scheduler, then maps it on the
     * DriverStatus scheduler. An event at 1000 ms is mapped at about 1300 ms.
     */
    public fun subscribeDelayed(outputProvider: OutputSubjectProvider, event: Enum<*>?) {
        val observable = outputProvider.output()
        val time = TimeUnit.MILLISECONDS
        var delayedObservable = observable.delay(
            DELAY_MILLIS,
            time,
            Schedulers.computation()
        )
        delayedObservable = delayedObservable.observeOn((source as DriverStatus).scheduler)

        val result = delayedObservable.map(
            ResultMapper(
                this,
                event,
                0
            ))
        this.addSubscription(result)
    }

    /**
     * The list is read when the result is subscribed, and unbounded concurrency subscribes every
     * stored stream at once, interleaving their events. An empty list completes immediately.
     */
    public fun mergeObservables(): Observable<*> {
        return Observable.fromIterable(target as ArrayList<Observable<Any>>)
        .flatMap(
            Functions.identity(),
            Integer.MAX_VALUE
        )
    }

    /**
     * Passes event and value to the function in extra and casts its result. A result that is not
     * an EnumValueBase throws.
     */
    public fun applyFunction(event: Enum<*>?, value: Any?): EnumValueBase {
        return (extra as BiFunction<Any?, Any?, Any?>).apply(event, value) as EnumValueBase
    }

    /**
     * Reparses the E.164 text from parseNumber with no default region, which works because that
     * text starts with "+", then formats it in international style. Any exception is logged with
     * the raw calling code and national number, and null is returned.
     */
    public fun formatInternational(): String? {
        val formatter: NumberFormatter = OptionalMapper.metadataStore()
        try {
            val parsedNumber = parseNumber()
            val number = formatter.parse(parsedNumber, null)
            return formatter.format(number, NumberFormatter.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: Exception) {
            val logger = (source as RegionDetector).logger
            // Example: calling code 44 and national number "123" log "+44123".
            val fullNumber = "+" + (target as RegionPhoneCode).callingCode + extra as String
            logger.warn("Can't format to international number: $fullNumber")
            return null
        }
    }

    /**
     * Builds a PhoneNumber from the calling code and the normalized national digits and formats it
     * as E.164. It returns null when normalize gives null or the digits don't parse as a Long.
     */
    public fun parseNumber(): String? {
        val s = CollectionUtils.normalize(extra as String) ?: return null
        val number = PhoneNumberData()
        val countryCode = (target as RegionPhoneCode).callingCode
        number.setCountryCode(countryCode)
        try {
            number.setNationalNumber(s.toLong())
            // toLong drops leading zeros, so they are recorded in the number instead. The scan
            // stops before the last digit, so an all-zero number still keeps one digit. Example:
            // "0012" sets the flag and a count of 2, "012" sets only the flag, and "000" gives a
            // count of 2.
            if (s.length > 1 && s[0] == '0') {
                number.setItalianLeadingZero(true)
                var zeros = 1
                while (zeros < s.length - 1 && s[zeros] == '0') {
                    zeros++
                }
                if (zeros != 1) {
                    number.setNumberOfLeadingZeros(zeros)
                }
            }
        } catch (e: NumberFormatException) {
            (source as RegionDetector).logger.error("Number format exception: $s", e)
            return null
        }
        return OptionalMapper.metadataStore().format(number, NumberFormatter.PhoneNumberFormat.E164)
    }

    /**
     * An empty or whitespace-only national number becomes null; any other value is returned
     * untrimmed.
     */
    public fun getNonBlankNumber(): String? {
        val nationalNumber = extra as String
        return if (nationalNumber.isBlank()) null else nationalNumber
    }
}
