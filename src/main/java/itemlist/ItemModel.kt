package itemlist

/**
 * One row of a selectable item list (TaggedDispatcher binds it, kind 4): its value, texts, error
 * and selection state, and which actions and indicator it shows.
 */
class ItemModel(
    @JvmField val value: Any?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val hasError: Boolean,
    @JvmField val selected: Boolean,
    @JvmField val showsPrimaryAction: Boolean,
    @JvmField val showsSecondaryAction: Boolean,
    @JvmField val showsIndicator: Boolean,
)
