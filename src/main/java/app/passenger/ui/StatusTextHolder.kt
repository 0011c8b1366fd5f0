package app.passenger.ui

import android.view.View
import android.widget.TextView

/**
 * A status row: its title and value texts, which ViewHolderCreator kind 10 colours together by
 * the status shown; view gives the context the palette is read for.
 */
class StatusTextHolder(
    @JvmField val view: View,
    @JvmField val titleView: TextView,
    @JvmField val valueView: TextView
)
