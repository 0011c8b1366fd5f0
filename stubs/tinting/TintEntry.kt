// Stands in for a UI library's tint entry (library internals; origin not identified): the source whose tint list and state a tinted drawable follows.
package tinting

import android.content.res.ColorStateList

class TintEntry(@JvmField val source: Source) {
    class Source(@JvmField val tintList: ColorStateList?, @JvmField val stateSet: IntArray)
}
