/*
 * Sets the activity_list_page layout and keeps three parts that ListPageFactory creates for
 * indices 0 to 2 on first read.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import app.view.binding.ListPageFactory
import com.lanviren.taxi.android.R
import app.module.CompanyModule
import app.presentation3.NavigationActivity
import ui.IntentLauncher

class ListPageActivity : NavigationActivity(), CompanyModule {

    val listPart2 by lazy(LazyThreadSafetyMode.NONE, ListPageFactory(this, 2))
    val listPart0 by lazy(LazyThreadSafetyMode.NONE, ListPageFactory(this, 0))
    val listPart1 by lazy(LazyThreadSafetyMode.NONE, ListPageFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base onCreate left the activity finishing, the layout is never set.
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_list_page)
    }
}
