/*
 * Builds one part of the top-up method screen on demand. Type 0 gives the title text view. Any
 * other type gives a list adapter configuration for the methods list, using a LayoutConfig built
 * from the activity's resources as its item decoration. Each call makes new objects.
 */
package app.presentation3

import com.lanviren.taxi.passenger.R
import app.lambda.LambdaBase
import app.recyclerlist.LayoutConfig
import app.lists.ListAdapterConfig
import app.strings.LocalizedStrings
import app.widget.TextValueView
import com.lanviren.taxi.android.presentation.SelectTopUpMethodActivity

class TopUpMethodFactory(val activity: SelectTopUpMethodActivity, val type: Int) : LambdaBase(0),
        Function0<Any?> {
    override fun invoke(): Any {
        if (type == 0) {
            return TextValueView(
                activity,
                R.id.wallet_topup_methods_title
            )
        } else {
            val strings = LocalizedStrings(9)
            val resources = activity.getResources()
            val layoutConfig = LayoutConfig(resources)
            return ListAdapterConfig(
                activity,
                R.id.wallet_topup_methods_list,
                strings, decoration = layoutConfig
            )
        }
    }
}
