package app.registry

/**
 * Registers an owner for the work items it takes on; entries maps each item to its owner.
 */
class Registration(@JvmField val registry: Registry, @JvmField val owner: Any?) {
    class Registry {
        @JvmField val entries: HashMap<Any?, Any?> = HashMap()
    }
}
