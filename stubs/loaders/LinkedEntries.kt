// Stand-in for play-services-measurement's insertion-ordered entry holder (measurement internals, not served): the entries of a value cache.
package loaders

import java.util.LinkedHashMap

class LinkedEntries {
    @JvmField
    val map: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
