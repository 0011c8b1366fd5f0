// Stand-in for an interface of play-services-measurement's internal package (com.google.android.gms.internal.measurement, not served; which one isn't identified): hands out the next input stream to read, null when there is none.
package Ie

import java.io.InputStream

interface j2_2 {
    fun next(): InputStream?
}
