/*
 * Supplies the screen's delegate as a MapPointStyles built from the fragment's context, so it must
 * be called while the fragment is attached.
 */
package com.lanviren.taxi.passenger.map

import app.presentation3.BaseScreenFragment
import app.map.style.MapPointStyles

class PassengerMapFragment : BaseScreenFragment() {
    override fun createDelegate(): MapPointStyles {
        val context = requireContext()
        return MapPointStyles(context)
    }
}
