package com.lanviren.taxi.android.presentation.pix

import android.os.Bundle
import base.BaseActivity
import app.codes.CodeActionHost
import com.lanviren.taxi.android.R
import lazyutil.Lazies as LazyFactory
import progress.ProgressFactory
import ui.IntentLauncher

class PaymentWithCodeActivity : BaseActivity(), CodeActionHost {

    /**
     * Each part is built lazily by index through one factory, so declaration order does not decide
     * creation order; the first access does. Named after the CodeScreenState parts that
     * CheckoutPresenter binds them to (FieldBinder 20 to 26).
     */
    @JvmField val copyChannel = LazyFactory.create(ProgressFactory(this, 3))
    @JvmField val regenerateChannel = LazyFactory.create(ProgressFactory(this, 2))
    @JvmField val codeState = LazyFactory.create(ProgressFactory(this, 4))
    @JvmField val codePolicy = LazyFactory.create(ProgressFactory(this, 0))
    @JvmField val codeCounter = LazyFactory.create(ProgressFactory(this, 1))

    @JvmField val codeStore = LazyFactory.create(ProgressFactory(this, 5))

    @JvmField val actionState = LazyFactory.create(ProgressFactory(this, 6))

    /**
     * The content layout is set only after super.onCreate, so the base activity is set up before
     * any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_pix_payment_withcode)
    }
}
