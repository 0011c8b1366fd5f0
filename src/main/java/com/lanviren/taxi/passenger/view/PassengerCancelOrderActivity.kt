/*
 * Shows the cancel-order screen from cancel_order_fragment after base setup. It has two values
 * from CancelOrderSupplier indices 0 and 1 and a confirm-button view wrapped by Views.lazyView
 * around R.id.cancel_order_confirm.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import app.cancelorder.CancelOrderView
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.passenger.ui.CancelOrderSupplier
import app.widget.TextValueView
import ui.Views

class PassengerCancelOrderActivity : BaseActivity(), CancelOrderView {
    /**
     * Each is built on first read without synchronization, so those reads belong on one thread.
     */
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, CancelOrderSupplier(this, 0))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, CancelOrderSupplier(this, 1))

    /** The button that confirms the cancellation. */
    @JvmField
    val confirmButton = Views.lazyView<Any> { TextValueView(this, R.id.cancel_order_confirm) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.cancel_order_fragment)
    }
}
