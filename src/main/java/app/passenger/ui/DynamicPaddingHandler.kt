/*
 * Computes bottom paddings for the trip-screen map controls. Modes 0 and 1 take a view and return
 * an Int, while any other mode takes a PaddingsBuilder and registers views on it, including
 * handlers in modes 0 and 1. The height provider is called on each computation, so the paddings
 * follow the current trip sheet.
 */
package app.passenger.ui

import android.view.View
import android.view.ViewGroup
import app.map.PaddingsBuilder
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import kotlin.jvm.internal.Lambda

class DynamicPaddingHandler(
    private val activity: PassengerTripActivity,
    heightProvider: TripViewSupplier,
    private val extraPadding: Int,
    private val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    private val heightProvider: Function0<Any?> = heightProvider

    /**
     * Fixes mode 2, which falls into the builder-registration branch.
     */
    constructor(activity: PassengerTripActivity, extraPadding: Int, heightProvider: TripViewSupplier) :
        this(activity, heightProvider, extraPadding, 2)

    override fun invoke(view: Any?): Any? {
        when (mode) {
            0 -> {
                val v = view as View
                // The padding is the view height, sheet height, bottom margin and extra padding:
                // 48 + 300 + 16 + 8 = 372, or 0 while the sheet is not visible.
                var height = 0
                // When the trip sheet is hidden the padding is 0.
                val isSheetVisible = activity.getTripContainerView().visibility == View.VISIBLE

                if (isSheetVisible) {
                    val baseHeight = (heightProvider.invoke() as Number).toInt()
                    val totalHeight = v.height + baseHeight
                    val layoutParams = v.layoutParams
                    val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
                    // The margin counts only when the layout params are MarginLayoutParams;
                    // otherwise it adds 0.
                    height = totalHeight + (marginParams?.bottomMargin ?: 0) + extraPadding
                }
                return height
            }
            1 -> {
                val v = view as View
                var paddingHeight = 0
                if (activity.getTripContainerView().visibility == View.VISIBLE) {
                    // This mode ignores the view's own size: a sheet height of 300 plus 8 extra
                    // gives 308.
                    paddingHeight = (heightProvider.invoke() as Number).toInt() + extraPadding
                }
                return paddingHeight
            }
            else -> {
                val builder = view as PaddingsBuilder
                val mapButtons: View = activity.findViewById(2131362466)!!
                builder.addView(mapButtons, extraPadding)
                // Index 11 looks the halo view up only when the supplier is invoked.
                val haloView = TripViewSupplier(activity, 11)
                builder.viewSuppliers.add(Pair(haloView, extraPadding))

                val menuButton: View = activity.findViewById(2131362952)!!
                // The menu button uses mode 0, so its own height and margin are added to the
                // padding.
                val handler = DynamicPaddingHandler(
                    activity = activity,
                    heightProvider = heightProvider as TripViewSupplier,
                    extraPadding = extraPadding,
                    mode = 0
                )
                val paddingSuppliers = builder.paddingSuppliers
                paddingSuppliers.add(Pair(menuButton, handler))

                val sosButton: View = activity.findViewById(2131362914)!!
                // The SOS button uses mode 1, which adds only the sheet height and the extra
                // padding.
                val handler2 = DynamicPaddingHandler(
                    activity = activity,
                    heightProvider = heightProvider as TripViewSupplier,
                    extraPadding = extraPadding,
                    mode = 1
                )
                paddingSuppliers.add(Pair(sosButton, handler2))
                // The builder mode has side effects only, so it returns Unit.
                return Unit
            }
        }
    }
}
