/*
 * After each layout of the sheet content, fit-to-contents is on only when the content is shorter
 * than the scrim height minus the inset. For example, with a 2000 px scrim and a 63 px inset, 1500
 * px of content fits but 1950 px does not.
 */
package app.presentation3

import android.view.View

class SheetLayoutListener(val owner: BottomSheetActivity, val bottomInset: Int) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val contentClipped = (bottom - top) < (owner.scrimView.getHeight() - bottomInset)
        owner.sheetBehavior.setFitToContents(contentClipped)
    }
}
