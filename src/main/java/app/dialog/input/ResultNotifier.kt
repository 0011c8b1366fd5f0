/*
 * Passes the request to resultCallback with false for mode 0 and true for any other mode. Nothing
 * happens when no callback is set.
 */
package app.dialog.input

import app.request.TitledItem

class ResultNotifier(private val owner: ActionDialogController, private val request: TitledItem, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 ->
                owner.resultCallback?.accept(request, false)
            else -> {
                owner.resultCallback?.accept(request, true)
            }
        }
    }
}
