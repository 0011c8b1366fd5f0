/*
 * Puts many unrelated orderings behind one Comparator, picked by the order code given at
 * construction. Each branch casts both arguments to the type it expects, so other types throw
 * ClassCastException. Codes 0, 3 and the fallback sort by timestamp, newest first; codes 7, 8, 9,
 * 11 and 12 reverse the natural order of one field; the other codes compare fields in ascending
 * order. The fallback wraps the timestamp ordering in a CrashGuard check for ReportUploader.
 */
package app.reports

import android.service.notification.StatusBarNotification
import android.util.Size
import entries.NamedEntry
import errors.ErrorReport
import events.TriggerEvent
import layout.CellPosition
import logs.LogFiles
import model.RankedValue
import model.SortableItem
import nodes.NamedNode
import options.OptionItem
import ranking.RankedEntry
import reports.Report
import safety.CrashGuard
import upload.ReportUploader
import java.io.File

class ResultComparator(val order: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (order) {
            0 -> {
                // Newest first; a report without a timestamp sorts before the other
                val report1 = o1 as Report
                val report2 = o2 as Report
                val timestamp1 = report1.timestamp
                // Two reports that both lack a timestamp compare equal.
                if (timestamp1 == null) {
                    if (report2.timestamp == null) 0 else -1
                } else {
                    val timestamp2 = report2.timestamp
                    // The operands are swapped to sort in descending order: timestamps 5 and 9
                    // give 9.compareTo(5) > 0, so the report stamped 9 comes first.
                    if (timestamp2 == null) 1 else timestamp2.compareTo(timestamp1)
                }
            }
            1 -> {
                val triggerEvent1 = o1 as TriggerEvent
                val triggerEvent2 = o2 as TriggerEvent
                // Foreground events come first; when both events have the same foreground state,
                // the lower priority level sorts first.
                if (triggerEvent1.isOnForeground() && !triggerEvent2.isOnForeground()) {
                    -1
                } else if (triggerEvent2.isOnForeground() && !triggerEvent1.isOnForeground()) {
                    +1
                } else {
                    triggerEvent1.getPriority().getLevel().compareTo(
                        triggerEvent2.getPriority().getLevel())
                }
            }
            2 -> {
                val position1 = o1 as CellPosition
                val position2 = o2 as CellPosition
                // Row-major order: the row decides, and the column only breaks ties, so (2,5)
                // comes before (3,0).
                val diff = position1.row - position2.row
                if (diff == 0) position1.column - position2.column else diff
            }
            3 -> {
                // Same newest-first rule as code 0, with timestamp-less reports first, applied to
                // ErrorReport.
                val errorReport1 = o1 as ErrorReport
                val errorReport2 = o2 as ErrorReport
                val timestamp1 = errorReport1.timestamp
                if (timestamp1 == null) {
                    if (errorReport2.timestamp == null) 0 else -1
                } else {
                    val timestamp2 = errorReport2.timestamp
                    if (timestamp2 == null) 1 else timestamp2.compareTo(timestamp1)
                }
            }
            4 -> (o1 as NamedEntry).name.compareTo((o2 as NamedEntry).name)
            5 -> {
                val item1 = o1 as SortableItem
                val item2 = o2 as SortableItem
                // Titles are compared ignoring case, and only titles that are equal apart from
                // case fall back to the sort key.
                val compareTitle = item1.title.compareTo(item2.title, ignoreCase = true)
                if (compareTitle == 0) item1.sortKey.compareWith(item2.sortKey) else compareTitle
            }
            6 -> {
                val entry1 = o1 as RankedEntry
                val entry2 = o2 as RankedEntry
                val rank1 = entry1.rank
                // Unranked entries sort first, two unranked entries compare equal, and ranked
                // entries ascend by rank value.
                if (rank1 == null && entry2.rank == null) {
                    0
                } else if (rank1 == null) {
                    -1
                } else {
                    val rank2 = entry2.rank
                    if (rank2 == null) 1 else rank1.value.compareTo(rank2.value)
                }
            }
            7 -> {
                // Descending by value, because o2 is the receiver of compareTo.
                val value1 = o1 as RankedValue
                (o2 as RankedValue).value.compareTo(value1.value)
            }
            // Newest post time first.
            8 -> {
                // o2 is the receiver, so the later postTime sorts first.
                val notification = o1 as StatusBarNotification
                (o2 as StatusBarNotification).postTime.compareTo(notification.postTime)
            }
            9 -> {
                // Most recently modified file first.
                val file1 = o1 as File
                (o2 as File).lastModified().compareTo(file1.lastModified())
            }
            10 -> (o1 as NamedNode).name.compareTo((o2 as NamedNode).name)
            11 -> {
                // Descending by selected, with o2 as the receiver.
                val option1 = o1 as OptionItem
                (o2 as OptionItem).selected.compareTo(option1.selected)
            }
            12 -> {
                // File names in reverse lexicographic order.
                val file1 = o1 as File
                (o2 as File).name.compareTo(file1.name)
            }
            13 -> {
                // Only the fixed-length name prefix takes part in the ordering
                val file1 = o1 as File
                val file2 = o2 as File
                val name = file1.name
                val length = LogFiles.prefixLength
                // Both names must be at least prefixLength characters long, or substring throws.
                name.substring(0, length).compareTo(file2.name.substring(0, length))
            }
            14 -> {
                val bytes1 = o1 as ByteArray
                val bytes2 = o2 as ByteArray
                // A shorter array always sorts first. Arrays of equal length compare at the first
                // differing byte, as signed values: 127 against -1 gives 127 - (-1) = 128.
                if (bytes1.size == bytes2.size) {
                    for (i in bytes1.indices) {
                        val byte1 = bytes1[i]
                        val byte2 = bytes2[i]
                        if (byte1 != byte2) {
                            return byte1 - byte2
                        }
                    }
                    0
                } else {
                    bytes1.size - bytes2.size
                }
            }
            15 -> {
                val size1 = o1 as Size
                val size2 = o2 as Size
                // Orders by area. Widening to Long keeps the products from overflowing, and signum
                // reduces the difference to -1, 0 or 1; 4x3 against 2x5 gives signum(12 - 10) = 1.
                java.lang.Long.signum(size1.width.toLong() * size1.height -
                        size2.width.toLong() * size2.height)
            }
            else -> {
                // Same ordering as kind 0, guarded against crashes of the uploader
                val report1 = o1 as Report
                val report2 = o2 as Report
                // Stays 0 when the guard is disabled or the comparison throws, so those reports
                // compare equal.
                var result = 0
                if (!CrashGuard.isDisabled(ReportUploader::class.java)) {
                    try {
                        val timestamp1 = report1.timestamp
                        result = if (timestamp1 == null) {
                            if (report2.timestamp == null) 0 else -1
                        } else {
                            val timestamp2 = report2.timestamp
                            if (timestamp2 == null) 1 else timestamp2.compareTo(timestamp1)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ReportUploader::class.java, e)
                    }
                }
                result
            }
        }
    }
}
