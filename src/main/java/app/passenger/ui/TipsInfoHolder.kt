package app.passenger.ui

import android.view.ViewGroup
import app.widget.ViewField

/**
 * The section of the trip sheet that shows the tip; the trip screen shows or hides it as the trip
 * goes on, and the sheet's peek height follows its layout.
 */
class TipsInfoHolder(container: ViewGroup) : ViewField(container)
