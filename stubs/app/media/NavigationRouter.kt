// Stand-in for play-services-measurement's flag-default supplier interface (measurement internals, not served): a flag definition reads its current value through zza().
package app.media

interface NavigationRouter {
    /** The flag's current value. */
    fun zza(): Any?
}
