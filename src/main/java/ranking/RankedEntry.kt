package ranking

import model.RankedValue

/**
 * An entry that may carry a rank; entries without one sort first.
 */
interface RankedEntry {
    val rank: RankedValue?
}
