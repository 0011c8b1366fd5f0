/*
 * Shows the preorder-confirmation screen. onCreate inflates activity_preorder as root content and
 * fills its background and foreground pictures from PreorderGradients. Ten delegated lazies come
 * from LazyFactory.create, and ten more values are published as Lazy objects in public fields.
 * PreorderCreatedViewsFactory builds all of them, with an index picking each value.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.support.v4.media.session.a_2
import androidx.appcompat.widget.AppCompatImageView
import app.presentation3.ControllerActivity
import com.lanviren.taxi.passenger.R
import lazyutil.Lazies as LazyFactory
import ui.IntentLauncher
import gradients.PreorderGradients
import preorder.PreorderCreatedHost
import app.passenger.ui.PreorderCreatedViewsFactory

/**
 * Preorder confirmation screen. Its ten delegated lazies use factory indices 0 to 9, the views the
 * screen reads some of those and indices 10 to 19.
 */
class CustomerPreorderCreatedActivity : ControllerActivity(), PreorderCreatedHost {
    /**
     * Indices run 9, 1, 7, 8, 6, 4, 3, 5, 2, 0 in declaration order, so each of 0 to 9 is used
     * once.
     */
    val lazyFirst by LazyFactory.create(PreorderCreatedViewsFactory(this, 9))
    val lazySecond by LazyFactory.create(PreorderCreatedViewsFactory(this, 1))
    val lazyThird by LazyFactory.create(PreorderCreatedViewsFactory(this, 7))
    val lazyFourth by LazyFactory.create(PreorderCreatedViewsFactory(this, 8))
    val lazyFifth by LazyFactory.create(PreorderCreatedViewsFactory(this, 6))
    val lazySixth by LazyFactory.create(PreorderCreatedViewsFactory(this, 4))
    val lazySeventh by LazyFactory.create(PreorderCreatedViewsFactory(this, 3))
    val lazyEighth by LazyFactory.create(PreorderCreatedViewsFactory(this, 5))
    val lazyNinth by LazyFactory.create(PreorderCreatedViewsFactory(this, 2))
    val lazyTenth by LazyFactory.create(PreorderCreatedViewsFactory(this, 0))

    /**
     * The buttons and texts the preorder screen reads (ProjectionFunction kinds 20 to 29), named as
     * ProjectionFunction names them; OrderScreenPresenter's elements show date (23), time (24), pickup
     * (25), full pickup address (26), destination row (27) and destination address (28).
     */
    @JvmField
    val detailsButton = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 10))
    /**
     * Like detailsButton, each field from here on holds the Lazy object itself rather than its
     * value, so Java callers read it with getValue(). The first read runs the factory without
     * synchronization.
     */
    @JvmField
    val doneButton = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 11))
    @JvmField
    val titleText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 12))
    @JvmField
    val pickupText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 1))
    @JvmField
    val destinationText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 15))
    @JvmField
    val timeText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 6))
    @JvmField
    val tariffText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 7))
    @JvmField
    val priceValue = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 17))
    @JvmField
    val paymentText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 14))
    @JvmField
    val commentText = lazy(LazyThreadSafetyMode.NONE, PreorderCreatedViewsFactory(this, 19))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setRootContent(this, R.layout.activity_preorder)
        // Both image ids must exist in activity_preorder, since each findViewById result is forced
        // with !!. Each picture gets the drawable a_2.O builds from its PreorderGradients entry,
        // this context and the same constant.
        findViewById<AppCompatImageView>(R.id.pictureBg)!!
            .setImageDrawable(
                a_2.O(PreorderGradients.pictureBackground, this, 2131166050)
            )
        findViewById<AppCompatImageView>(R.id.picture)!!
            .setImageDrawable(
                a_2.O(PreorderGradients.picture, this, 2131166050)
            )
    }
}
