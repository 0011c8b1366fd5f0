package dimens

import android.content.res.Resources

import com.lanviren.taxi.passenger.R

/** Supplies the spacing kept at the edges of a carousel, in whole pixels. */
class DimensionValueProvider(private val resources: Resources) : () -> Int {
    override fun invoke(): Int = resources.getDimension(R.dimen.carousel_edge_spacing).toInt()
}
