package entries

/**
 * An entry listed by its name.
 */
interface NamedEntry {
    val name: String
}
