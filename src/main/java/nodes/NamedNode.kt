package nodes

/**
 * A tree node listed by its name.
 */
interface NamedNode {
    val name: String
}
