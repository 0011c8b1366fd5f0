package app.passenger.ui

import android.view.ViewGroup
import app.widget.ViewField

/**
 * The section of the trip sheet that shows the driver and the car; the trip screen shows or hides it as the trip
 * goes on, and the sheet's peek height follows its layout.
 */
class DriverInfoHolder(container: ViewGroup) : ViewField(container)
