package binding

import sectionlist.ChangeSink

/**
 * Marks a list row that a binder fills with the values of one item.
 */
interface ItemBinder : ChangeSink
