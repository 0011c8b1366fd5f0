package app.state

/**
 * A section that can be folded away; the toggle task flips [collapsed] after each animation.
 */
interface Collapsible {
    var collapsed: Boolean
}
