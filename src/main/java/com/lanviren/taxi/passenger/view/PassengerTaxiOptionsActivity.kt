/*
 * Shows the taxi options form using three NONE-mode lazies from TaxiOptionsComponentFactory.
 * onCreate sets the layout, sets up two buttons and adds a divider decoration to the options list.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import base.FormActivity
import app.passenger.ui.TaxiOptionsComponentFactory
import app.recycler.decoration.ListDividerDecoration
import androidx.core.content.ContextCompat
import ui.IntentLauncher
import app.taxioptions.TaxiOptionsView

class PassengerTaxiOptionsActivity : FormActivity(), TaxiOptionsView {
    val optionsList = lazy(LazyThreadSafetyMode.NONE, TaxiOptionsComponentFactory(this, 0))
    val titleView = lazy(LazyThreadSafetyMode.NONE, TaxiOptionsComponentFactory(this, 1))
    val confirmButton = lazy(LazyThreadSafetyMode.NONE, TaxiOptionsComponentFactory(this, 2))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before the layout is set if the activity is already finishing, so none of the
        // lookups below run.
        if (isFinishing) {
            return
        }
        IntentLauncher.setFormContent(this, 2131558625)
        setupButton(2131362805)
        setupButton(2131362806)
        val optionsRecyclerView = findViewById<RecyclerView>(2131362807)
        // the decoration takes its height from the divider drawable
        optionsRecyclerView!!.addItemDecoration(ListDividerDecoration().apply {
            dividerDrawable = ContextCompat.getDrawable(this@PassengerTaxiOptionsActivity, 2131231487)
            // The height is read from the drawable assigned just above, so these two assignments
            // must stay in this order.
            dividerHeight = dividerDrawable.intrinsicHeight
        })
    }
}
