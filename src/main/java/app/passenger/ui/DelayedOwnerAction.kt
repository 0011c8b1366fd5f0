/*
 * A Runnable that hides or shows the owner's sheet when it runs.
 */
package app.passenger.ui

class DelayedOwnerAction(
    val owner: TripSheetHolder, val kind: Int
) : Runnable {

    override fun run() {
        // Kind 0 hides the sheet; every other kind shows it.
        when (kind) {
            0 -> {
                owner.setSheetShown(false)
            }
            else -> {
                owner.setSheetShown(true)
            }
        }
    }

}
