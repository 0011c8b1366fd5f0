package com.lanviren.taxi.android.presentation.pix

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.lanviren.taxi.android.R
import lazyutil.Lazies as LazyFactory
import pix.PixDetailsHost
import progress.ProgressDetailsFactory
import ui.IntentLauncher

class PixDetailsActivity : BaseActivity(), PixDetailsHost {

    /**
     * The twelve parts (0 to 11) are each created on first access, whatever order they are
     * declared in here. The presenters read them as held (ModelSelector 5 to 14).
     */
    @JvmField val headerText = LazyFactory.create(ProgressDetailsFactory(this, 9))
    @JvmField val copyButton = LazyFactory.create(ProgressDetailsFactory(this, 2))
    @JvmField val qrImage = LazyFactory.create(ProgressDetailsFactory(this, 10))
    @JvmField val amountField = LazyFactory.create(ProgressDetailsFactory(this, 11))

    @JvmField val doneButton = LazyFactory.create(ProgressDetailsFactory(this, 1))

    @JvmField val footerText = LazyFactory.create(ProgressDetailsFactory(this, 6))

    @JvmField val documentsConfig = LazyFactory.create(ProgressDetailsFactory(this, 5))

    @JvmField val nameField = LazyFactory.create(ProgressDetailsFactory(this, 8))

    @JvmField val documentField = LazyFactory.create(ProgressDetailsFactory(this, 4))

    @JvmField val bankField = LazyFactory.create(ProgressDetailsFactory(this, 3))

    /** The document types' RecyclerView (part 0), which the documents list (part 5) is set on. */
    @Suppress("UNCHECKED_CAST")
    val documentsList = LazyFactory.create(ProgressDetailsFactory(this, 0) as () -> RecyclerView)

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
