package app.passenger.ui

import android.view.View

/**
 * The binding of a trips list row's item view that MapItemViewHolder keeps; [kind] tells which
 * row it binds (the map row passes 1).
 */
class ItemBinding(val view: View, val kind: Int)
