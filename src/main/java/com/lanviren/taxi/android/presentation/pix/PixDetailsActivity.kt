package com.lanviren.taxi.android.presentation.pix

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.android.R
import lazyutil.Lazies as LazyFactory
import pix.PixDetailsHost
import progress.ProgressDetailsFactory
import ui.IntentLauncher

class PixDetailsActivity : BaseActivity(), PixDetailsHost {

    /**
     * The twelve parts (0 to 11) are each created on first access, whatever order they are
     * declared in here.
     */
    private val detailsPart9 by LazyFactory.create(ProgressDetailsFactory(this, 9))
    private val detailsPart2 by LazyFactory.create(ProgressDetailsFactory(this, 2))
    private val detailsPart10 by LazyFactory.create(ProgressDetailsFactory(this, 10))
    private val detailsPart11 by LazyFactory.create(ProgressDetailsFactory(this, 11))

    private val detailsPart1 by LazyFactory.create(ProgressDetailsFactory(this, 1))

    private val detailsPart6 by LazyFactory.create(ProgressDetailsFactory(this, 6))

    private val detailsPart5 by LazyFactory.create(ProgressDetailsFactory(this, 5))

    private val detailsPart8 by LazyFactory.create(ProgressDetailsFactory(this, 8))

    private val detailsPart4 by LazyFactory.create(ProgressDetailsFactory(this, 4))

    private val detailsPart3 by LazyFactory.create(ProgressDetailsFactory(this, 3))

    private val detailsPart0 by LazyFactory.create(ProgressDetailsFactory(this, 0))

    private val detailsPart7 by LazyFactory.create(ProgressDetailsFactory(this, 7))

    /**
     * Parts are not touched here, so none is created before the layout is set; a part that looks
     * up views should only be read after this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_pix_details)
    }
}
