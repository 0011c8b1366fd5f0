package com.lanviren.taxi.android.util

import com.google.android.material.appbar.AppBarLayout

/**
 * Behavior of a screen's content under the toolbar: the content is laid out below the app bar
 * and scrolls with it.
 */
class ToolbarContentBehavior : AppBarLayout.ScrollingViewBehavior()
