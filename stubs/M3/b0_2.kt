// Stand-in for play-services-measurement's service component (measurement internals, not served): the holder of the measurement log.
package M3

import Ie.r0_2

open class b0_2(@JvmField val log: L_2) : r0_2 {
    override fun zzj(): L_2 = log
}
