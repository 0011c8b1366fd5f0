package com.lanviren.taxi.android.presentation.view

import com.lanviren.taxi.android.R
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.presentation3.NavigationActivity
import app.feed.ListController
import app.feed.ListItemType
import app.recycler.RecyclerViewHolder
import app.view.binding.ItemViewHolder
import app.view.binding.RegionPickerFactory
import app.view.binding.SingleItemViewHolder
import ui.IntentLauncher

class RegionPickerActivity : NavigationActivity(), ListController {

    /**
     * The views are looked up on first access, so they must not be read before the layout is set
     * in onCreate; NONE skips locking because only the main thread touches them.
     */
    private val cityController: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.cityFragmentContainer)!! }
    private val areaController: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.areaFragmentContainer)!! }

    /**
     * The region list (part 0) and the search field (part 1), built by RegionPickerFactory on
     * first access; the settings screen's presenters read them through FieldMapper kinds 10 and 9.
     */
    @JvmField val listContainer = lazy(LazyThreadSafetyMode.NONE, RegionPickerFactory(this, 0))
    @JvmField val listItem = lazy(LazyThreadSafetyMode.NONE, RegionPickerFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setLayout(this, R.layout.activity_region_picker)
        // Keeps the soft keyboard closed when the picker opens, even if a text field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /** Regions get a row with picture, name and action; letters a one-line heading. */
    fun createViewHolder(type: ListItemType, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            ListItemType.ITEM -> ItemViewHolder(inflater(R.layout.item_region))
            ListItemType.HEADER -> SingleItemViewHolder(inflater(R.layout.item_region_header))
        }

    companion object {
        @JvmStatic
        fun createViewHolder(activity: RegionPickerActivity, type: ListItemType, inflater: (Int) -> View): RecyclerViewHolder =
            activity.createViewHolder(type, inflater)
    }
}
