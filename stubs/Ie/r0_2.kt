// Stand-in for play-services-measurement's component interface that hands out the measurement log (measurement internals, not served).
package Ie

import M3.L_2

interface r0_2 {
    fun zzj(): L_2
}
