package app.passenger.ui

import android.view.ViewGroup
import app.widget.ViewField

/**
 * The section of the trip sheet that shows the offer to add a payment card; the trip screen shows or hides it as the trip
 * goes on, and the sheet's peek height follows its layout.
 */
class AddCardHolder(container: ViewGroup) : ViewField(container)
