// Stand-in for a library's release callback (library internals, not served): told when its source empties.
package release

interface ReleasableSource {
    fun onEmpty()
}
