// Stand-in for RecyclerView's ViewBoundsCheck.Callback (androidx.recyclerview internals; package-private there, so a class outside that package can't implement it): a layout's children and its padded bounds along one axis.
package layout

import android.view.View

interface ChildBoundsCallback {
    fun getChildAt(index: Int): View?
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildStart(view: View): Int
    fun getChildEnd(view: View): Int
}
