/*
 * One class whose slots slotB to slotF hold different things, depending on which constructor set
 * kind. Kind 0 formats addresses: formatAddress builds lines from addressFields and hands
 * completed waypoints to formatCompletedAddress. Kind 2 is a queue of strings backed by
 * preferences (loadQueue, peekQueue, removeFromQueue). Kind 3 lists image-picker intents with
 * preferred galleries first, and kind 4 only describes itself in toString. resolveProvider uses
 * the two maps that kind 1 creates. Each method casts the slots to what its own constructor
 * stored, so on a helper of another kind it throws ClassCastException or sees null.
 */
package app.trip

import app.tasks.TaskDispatcher
import app.dialog.PoolTask
import app.server.ServerUrl
import app.doh.DohUrlWithWeight
import app.ipranges.AwsIpRanges
import app.events2.CallbackHolder
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.core2.AddressLines
import app.format.NumberFormatter
import app.logging.Logger
import app.payment3.Address2
import app.payment3.Location2
import app.payment3.WaypointType
import app.util4.CollectionUtils
import app.util4.CombinedLabel
import app.screen.bindings.ViewInflater
import app.contacts.ContactSource
import app.imagepicker.ImageResultCallback
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern
import app.message.MessageBuilder
import app.login.verification.ScheduledAction

// Shared holder for several helpers; [kind] tells which constructor built it.
class MiscHelper {
    /**
     * Set once per constructor to a value from 0 to 4; only toString branches on it, and only for
     * 4.
     */
    @JvmField val kind: Int
    @JvmField val slotB: Any?
    @JvmField var slotC: Any? = null
    @JvmField var slotD: Any? = null
    @JvmField var slotE: Any? = null
    @JvmField var slotF: Any? = null
    /** The address a geocode lookup gave last (ResultHandler kind 19). */
    @JvmField var address: app.payment3.Address2? = null

    /**
     * Kind 1: resolveProvider uses slotB as server→DoH URL and slotC as DoH URL→list of servers.
     */
    constructor(dispatcher: TaskDispatcher?) {
        kind = 1
        slotB = HashMap<Any, Any>()
        slotC = HashMap<Any, Any>()
        slotD = HashMap<Any, Any>()
        slotE = dispatcher
    }

    /**
     * Kind 2: slotB is the preferences, slotC the key, slotD the separator, slotE the in-memory
     * queue and slotF the executor used by removeFromQueue. The queue starts empty; loadQueue
     * fills it.
     */
    constructor(prefs: SharedPreferences, executor: Executor) {
        kind = 2
        slotE = ArrayDeque<String>()
        slotB = prefs
        slotC = "topic_operation_queue"
        slotD = ","
        slotF = executor
    }

    /**
     * Kind 3: registerForActivityResult must run before the activity reaches STARTED, so this
     * constructor belongs in early activity setup. slotD lists preferred gallery packages in the
     * order queryImageIntents puts them first.
     */
    constructor(activity: ComponentActivity, callback: CallbackHolder) {
        kind = 3
        slotB = callback
        slotC = activity.getString(2131886419)
        slotD = listOf(
            "com.google.android.apps.photos",
            "com.google.android.apps.photosgo",
            "com.sec.android.gallery3d",
            "com.oneplus.gallery",
            "com.miui.gallery"
        )
        val launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ImageResultCallback(this, 0)
        )
        slotF = launcher
    }

    constructor(b: String, c: String, d: String?, list: List<*>) {
        kind = 4
        slotB = b
        slotC = c
        slotD = d
        slotE = list
        // Joins the three strings with '-'; a null d prints as "null", so ("a", "b", null) gives
        // "a-b-null".
        slotF = "$b-$c-$d"
    }

    /**
     * Kind 0: slotE's ViewInflater gives the three StringBuilders that formatAddress fills and
     * empties on each call, slotC supplies labels and formatting rules, slotD formats coordinates,
     * and slotB logs errors.
     */
    constructor(c: ContactSource, d: NumberFormatter) {
        kind = 0
        slotB = Logger.forClass(MiscHelper::class.java)
        slotE = ViewInflater()
        slotC = c
        slotD = d
    }

    companion object {
        @JvmStatic
        fun loadQueue(preferences: SharedPreferences, executor: Executor): MiscHelper {
            val helper = MiscHelper(preferences, executor)
            val queue = helper.slotE as ArrayDeque<String>
            // Locks on the queue itself, the same lock peekQueue and removeFromQueue take.
            synchronized(queue) {
                queue.clear()
                val stored = (helper.slotB as SharedPreferences).getString(helper.slotC as String, "")
                // Stored text is read only if it contains the separator: "a" alone loads nothing,
                // while "a," loads a.
                if (!TextUtils.isEmpty(stored) && stored!!.contains(helper.slotD as String)) {
                    val items = stored.split(helper.slotD as String)
                    if (items.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (item in items) {
                        // Empty pieces are dropped, so "a,,b" loads a then b.
                        if (!TextUtils.isEmpty(item)) {
                            queue.add(item)
                        }
                    }
                }
            }
            return helper
        }

        @JvmStatic
        fun addressFields(address: Address2): Array<String?> {
            var region = address.province
            var country = address.country
            // Country code SO or SOM, in any case, leaves region and country null.
            if ("SO".equals(address.countryCode, ignoreCase = true) || "SOM".equals(
                    address.countryCode,
                    ignoreCase = true
                )
            ) {
                region = null
                country = null
            }
            // County is only filled for GB or GBR, from the district.
            val county = if ("GB".equals(
                    address.countryCode,
                    ignoreCase = true
                ) || "GBR".equals(address.countryCode, ignoreCase = true)
            ) {
                address.district
            } else {
                null
            }
            val parts = arrayOfNulls<String>(8)
            val premise = address.premise
            var index = 0
            parts[0] = premise
            parts[1] = address.houseNumber
            val street = address.street
            var hiddenCount = 2
            parts[2] = street
            parts[3] = address.subLocality
            parts[4] = address.city
            parts[5] = county
            parts[6] = region
            parts[7] = country
            // Level 0 keeps all slots and level 1 keeps hiddenCount at 2, blanking premise and
            // house number; any other level throws. With level 1, slots 0 and 1 become null and
            // slots 2 to 7 are normalized.
            val level = messages.MessageBuilder.ordinal(1)
            if (level != 0) {
                if (level != 1) {
                    throw RuntimeException("Undefined detail level: ".plus("Complete"))
                }
            } else {
                hiddenCount = 0
            }
            while (index < 8) {
                parts[index] = if (index < hiddenCount) null else CollectionUtils.normalize(parts[index])
                index++
            }
            return parts
        }
    }

    /**
     * When slotF holds a ServerUrl whose alias equals the URL's resolved host, the pairing is
     * recorded both ways: slotB maps the server to the URL, replacing any earlier URL, and slotC
     * adds the server to the URL's list, so repeated calls add it again. The provider lookup by
     * label then runs whether or not a server matched; it returns a PoolTask for a known label and
     * null otherwise.
     */
    fun resolveProvider(url: DohUrlWithWeight): PoolTask? {
        val server = slotF as ServerUrl?
        if (server != null) {
            val alias = server.alias
            if (alias != null && alias == url.resolvedHost) {
                (slotB as HashMap<ServerUrl, DohUrlWithWeight>)[slotF as ServerUrl] = url
                val byUrl = slotC as HashMap<DohUrlWithWeight, MutableList<ServerUrl>>
                val list = byUrl[url]
                if (list != null) {
                    list.add(slotF as ServerUrl)
                } else {
                    val servers = ArrayList<ServerUrl>()
                    servers.add(slotF as ServerUrl)
                    byUrl[url] = servers
                }
            }
        }
        val label = url.label
        val ranges = AwsIpRanges.providers[label]
        if (ranges != null) {
            return PoolTask(this, url, ranges)
        }
        return null
    }

    fun formatAddress(
        result: CombinedLabel, type: WaypointType?, address: Address2?,
        name: String?, location: Location2?, alternate: Boolean, completed: Boolean
    ): CombinedLabel {
        val nameCopy = name
        val contacts = slotC as ContactSource
        var lines: AddressLines? = null
        if (address != null) {
            val parts = addressFields(address)
            var firstPresent = 0
            // firstPresent ends at the most specific non-null slot, or 8 when all slots are null.
            while (firstPresent < 8 && parts[firstPresent] == null) firstPresent++
            val previous = slotF as Address2?
            var firstShared = 8
            // Walks from country (7) down to premise (0). firstShared moves to each slot where
            // both addresses match, ignoring case; slots empty on either side are passed over; the
            // walk stops at the first slot where both are present and differ. Example: same city
            // and country but different streets gives firstShared 4 and stops at 2.
            if (previous != null) {
                val previousParts = addressFields(previous)
                var back = 7
                while (back >= 0) {
                    val part = parts[back]
                    if (part != null) {
                        val previousPart = previousParts[back]
                        if (if (previousPart == null) part == previousPart else part.equals(previousPart, ignoreCase = true)) {
                            firstShared = back
                            back--
                            continue
                        }
                    }
                    if (parts[back] != null && previousParts[back] != null) {
                        break
                    }
                    back--
                }
            }
            lines = AddressLines()
            // Mode "2" visits the first three slots in reverse order (street, house number,
            // premise); later slots keep their order.
            val reversed = contacts.formatMode() == "2"
            var index = 0
            var lowestUsed = 8
            val builders = slotE as ViewInflater
            while (index < 8) {
                val partIndex = if (reversed && index <= 2) 2 - index else index
                var part = parts[partIndex]
                // A part is used if it is more specific than the shared tail, is the most specific
                // present part, or is one of the first three slots. This way parts shared with the
                // previous address drop out, but the address never goes empty.
                if (part != null && (partIndex < firstShared || partIndex <= firstPresent || partIndex <= 2)) {
                    if ((builders.primary as StringBuilder).length == 0 && partIndex <= 2) {
                        // A leading part is skipped when each of its words starts a word of the name,
                        // or matches it as an abbreviation ending in '.'.
                        val matched = if (name != null) {
                            // A word also counts as found when a name word is a prefix of it.
                            // Example: name "main street cafe", part "main st.": "main" matches
                            // fully, and "st." matches "street" because its '.' falls on its last
                            // character, so the part is skipped.
                            val nameLower = name.lowercase(Locale.getDefault())
                            val partLower = part.lowercase(Locale.getDefault())
                            val nameWords = Pattern.compile(" ").split(nameLower)
                            val partWords = Pattern.compile(" ").split(partLower)
                            var allFound = true
                            var wordIndex = 0
                            words@ while (wordIndex < partWords.size) {
                                val word = partWords[wordIndex]
                                val wordLength = word.length
                                var candidateIndex = 0
                                while (candidateIndex < nameWords.size) {
                                    val candidate = nameWords[candidateIndex]
                                    var candidateLength = candidate.length
                                    val min = minOf(wordLength, candidateLength)
                                    var pos = 0
                                    while (true) {
                                        if (pos < min) {
                                            val wordChar = word[pos]
                                            val candidateChar = candidate[pos]
                                            if (wordChar == candidateChar) {
                                                pos++
                                                continue
                                            }
                                            if ((wordChar != '.' || pos != wordLength - 1) &&
                                                (candidateChar != '.' || pos != --candidateLength)
                                            ) {
                                                candidateIndex++
                                                break
                                            }
                                        }
                                        wordIndex++
                                        continue@words
                                    }
                                }
                                allFound = false
                                break
                            }
                            allFound
                        } else {
                            // With no name, a non-null part never equals it, so nothing is
                            // skipped.
                            name == part
                        }
                        if (matched) {
                            index++
                            continue
                        }
                    }
                    // Only the premise slot is passed through capitalizeWord.
                    if (partIndex == 0) {
                        part = contacts.capitalizeWord(part)
                    }
                    // Every used part goes into primary; the first three slots also go into
                    // secondary and the broader ones into tertiary.
                    val isShort = if (partIndex <= 2) 1 else 0
                    val primary = builders.primary as StringBuilder
                    if (primary.length > 0) {
                        primary.append(", ")
                    }
                    primary.append(part)
                    val target = (if (isShort != 0) builders.secondary else builders.tertiary) as StringBuilder
                    if (target.length > 0) {
                        target.append(", ")
                    }
                    target.append(part)
                    lowestUsed = minOf(lowestUsed, partIndex)
                }
                index++
            }
            // With no name, a non-blank POI name is put in front of primary and secondary, unless
            // primary already contains it.
            if (name == null) {
                val poiName = address.poiName
                if (poiName != null && (builders.primary as StringBuilder).lastIndexOf(poiName) == -1) {
                    val poi = address.poiName
                    if (poi != null && poi.trim { it <= ' ' }.length != 0) {
                        val primary = builders.primary as StringBuilder
                        if (primary.length > 0) {
                            primary.insert(0, ", ")
                            primary.insert(0, poi)
                        } else {
                            primary.append(poi)
                        }
                        val secondary = builders.secondary as StringBuilder
                        if (secondary.length > 0) {
                            secondary.insert(0, ", ")
                            secondary.insert(0, poi)
                        } else {
                            secondary.append(poi)
                        }
                    }
                }
            }
            val primaryEmpty = (builders.primary as StringBuilder).length == 0
            val primary = builders.primary as StringBuilder
            // When nothing was appended, full falls back to formattedAddress or the name,
            // whichever CollectionUtils.firstNonEmpty picks.
            lines.full = if (primaryEmpty) CollectionUtils.firstNonEmpty(address.formattedAddress, name) else primary.toString()
            val secondary = builders.secondary as StringBuilder
            // short falls back to full; detail is set only when both secondary and tertiary have
            // text.
            lines.short = if (secondary.length == 0) lines.full as String? else secondary.toString()
            val tertiary = builders.tertiary as StringBuilder
            lines.detail = if (tertiary.length != 0 && secondary.length != 0) tertiary.toString() else null
            // The builders are shared across calls, so they must be emptied before returning.
            primary.setLength(0)
            secondary.setLength(0)
            tertiary.setLength(0)
        }
        val fullText: String? = lines?.full as String?
        var accuracy: Float? = null
        val primaryText: String?
        val secondaryText: String?
        if (type != null) {
            val ordinal = type.ordinal
            // Only ordinal 0 takes accuracy from the location; the label depends on alternate and
            // on whether a location exists.
            if (ordinal == 0) {
                accuracy = if (location == null) null else location.accuracy
                if (completed) {
                    formatCompletedAddress(result, name, lines, type, location, accuracy, fullText)
                    return result
                }
                if (alternate && location == null) {
                    primaryText = contacts.labelForPrimary()
                    secondaryText = null
                } else {
                    primaryText = if (alternate) contacts.labelForAlt() else contacts.labelForDefault()
                    secondaryText = contacts.secondaryLabel()
                }
            } else if (ordinal == 1 || ordinal == 2) {
                // For ordinals 1 and 2, a name is primary with secondaryLabel under it; without a
                // name, secondaryLabel is primary.
                if (completed) {
                    formatCompletedAddress(result, name, lines, type, location, null, fullText)
                    return result
                }
                primaryText = if (name != null) nameCopy else contacts.secondaryLabel()
                secondaryText = if (name != null) contacts.secondaryLabel() else null
            } else {
                // Other ordinals and a null type still set type, tag and enabled, but leave both
                // texts null.
                primaryText = null
                secondaryText = null
            }
        } else {
            primaryText = null
            secondaryText = null
        }
        result.type = type
        result.primary = primaryText
        result.secondary = secondaryText
        result.weight = accuracy
        result.enabled = completed
        result.tag = fullText
        result.separator = ", "
        return result
    }

    fun queryImageIntents(manager: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        val intent: Intent
        // GET_CONTENT gets no data URI; any other action targets the external images collection.
        if (action == Intent.ACTION_GET_CONTENT) {
            intent = Intent(action)
        } else {
            intent = Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        intent.type = "image/*"
        val resolved: List<ResolveInfo>
        // API 33 and up take the ResolveInfoFlags overload; older versions take the int flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resolved = manager.queryIntentActivities(
                intent, PackageManager.ResolveInfoFlags.of(
                    0
                )
            )
        } else {
            resolved = manager.queryIntentActivities(intent, 0)
        }
        for (info in resolved) {
            val target = Intent(intent)
            val activityInfo: ActivityInfo = info.activityInfo
            target.component = ComponentName(activityInfo.packageName, activityInfo.name)
            // The package is set as well as the component because the reordering below matches on
            // the package.
            target.`package` = info.activityInfo.packageName
            intents.add(target)
        }
        val androidPhotos = ArrayList<Intent>()
        // For each preferred package in slotD order, its first intent moves to the front. Example:
        // [A, photos, gallery3d] becomes [photos, gallery3d, A].
        for (packageName in slotD as List<String>) {
            val iterator = intents.iterator()
            var found: Intent? = null
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.`package` == packageName) {
                    found = next
                    break
                }
            }
            val preferred = found
            if (preferred != null) {
                intents.remove(preferred)
                androidPhotos.add(preferred)
            }
        }
        intents.addAll(0, androidPhotos)
        return intents
    }

    /**
     * Always sets enabled to true. There are three outcomes: a name stays primary with full text
     * as secondary; otherwise the short and detail lines are used; otherwise coordinates are used,
     * or nothing if there is no location.
     */
    fun formatCompletedAddress(
        result: CombinedLabel, text: String?, lines: AddressLines?,
        type: WaypointType?, location: Location2?, accuracy: Float?, fullText: String?
    ) {
        var primaryText = text
        val named = CollectionUtils.hasContent(text)
        var secondaryText: String? = null
        val separator: String
        // With a name, the name stays primary and the full text becomes secondary under a space
        // separator.
        if (named) {
            if (lines != null) {
                val full = lines.full as String?
                if (full != null) {
                    secondaryText = full
                }
            }
            separator = " "
        } else {
            if (lines != null) {
                val shortText = lines.short as String?
                if (shortText != null || lines.detail as String? != null) {
                    secondaryText = lines.detail as String?
                    separator = ", "
                    primaryText = shortText
                    result.type = type
                    result.primary = primaryText
                    result.secondary = secondaryText
                    result.weight = accuracy
                    result.enabled = true
                    result.tag = fullText
                    result.separator = separator
                    return
                }
            }
            if (location != null) {
                val latitude = location.latitude
                val formatter = slotD as NumberFormatter
                // Produces "(" + formatted latitude + ", " + formatted longitude + ")".
                val coordinates = MessageBuilder.concat("(", formatter.formatNullable(latitude), ", ", formatter.formatNullable(location.longitude), ")")
                separator = ", "
                primaryText = coordinates
            } else {
                // The error is logged through slotB, not thrown, and the result gets a null
                // primary.
                val error = RuntimeException("Location is null for completed address.")
                (slotB as Logger).log(error)
                separator = ", "
                primaryText = null
            }
        }
        result.type = type
        result.primary = primaryText
        result.secondary = secondaryText
        result.weight = accuracy
        result.enabled = true
        result.tag = fullText
        result.separator = separator
    }

    fun peekQueue(): String? {
        val queue = slotE as ArrayDeque<String>
        synchronized(queue) {
            // Returns the head without removing it, or null when the queue is empty.
            return queue.peek()
        }
    }

    fun removeFromQueue(item: Any?): Boolean {
        val queue = slotE as ArrayDeque<Any?>
        synchronized(queue) {
            // Removes the first equal item only. ArrayDeque holds no nulls, so removing null
            // returns false. On success, a ScheduledAction goes to the executor; only its
            // submission happens under the lock.
            val removed = queue.remove(item)
            if (removed) {
                val action = ScheduledAction(this, 20)
                (slotF as Executor).execute(action)
            }
            return removed
        }
    }

    override fun toString(): String {
        when (kind) {
            // Lists each certificate set as quoted Base64 strings (flag 0 is Base64.DEFAULT). For
            // example, [[x], [y, z]] gives " [ "x" ] [ "y" "z" ]", always followed by
            // "}mCertificatesArray: 0".
            4 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + slotB as String + ", mProviderPackage: "
                            + slotC as String + ", mQuery: " + slotD as String? + ", mCertificates:"
                )
                var index = 0
                while (true) {
                    val certificates = slotE as List<*>
                    if (index >= certificates.size) {
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    builder.append(" [")
                    val certificateSet = certificates[index] as List<*>
                    var j = 0
                    while (j < certificateSet.size) {
                        builder.append(" \"")
                        builder.append(
                            Base64.encodeToString(
                                certificateSet.get(j) as ByteArray?, 0
                            )
                        )
                        builder.append("\"")
                        j++
                    }
                    builder.append(" ]")
                    index++
                }
            }
            else -> return super.toString()
        }
    }
}
