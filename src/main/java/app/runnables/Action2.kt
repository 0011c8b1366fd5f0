package app.runnables

import app.eta.ObservingPresenter
import app.maps.marker.QueuedMarkerAnimator
import app.presentation3.BottomSheetActivity
import app.ui.screen.AppState
import app.ui.screen.ListPresenter
import app.ui.screen.ObservableItemPresenter
import app.ui.screen.ObservablePresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Posted step of a screen; kind picks the step. A signal is the first commit's unit value, SharedInstance, as its
 * LoginController posts the same steps.
 */
class Action2(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The view ran the listener posted to it: the presenter's event subject gets one signal.
            1 -> (owner as ObservingPresenter).subject.onNext(app.reset.SharedInstance.INSTANCE)
            // The queued animations have run: the dialog of the cleared request is dismissed.
            2 -> (owner as app.dialog.input.ActionDialogController).dismissDialog()
            // The view ran the task posted to it: the presenter publishes one result signal.
            3 -> (owner as ObservablePresenter).resultSubject.onNext(app.reset.SharedInstance.INSTANCE)
            // The list's view was clicked: the presenter's event subject gets one signal.
            4 -> (owner as ListPresenter).eventSubject.onNext(app.reset.SharedInstance.INSTANCE)
            // The item's view was clicked: the presenter publishes one result signal.
            6 -> (owner as ObservableItemPresenter).resultSubject.onNext(app.reset.SharedInstance.INSTANCE)
            // No fix came for a while after the marker coasted: the queued fix starts even when it
            // is the only one.
            7 -> (owner as QueuedMarkerAnimator).apply {
                forceStart = true
                drainQueue()
            }
            // The sectioned list (or the trips' paged list) was scrolled to its end: it asks for more items.
            8 -> (owner as app.ui.screen.ScrolledListPresenter).more()
            // The list's swipe demo has played: the list state tells its screen once.
            9 -> (owner as AppState).swipeDemoShown.onNext(app.reset.SharedInstance.INSTANCE)
            // The stop editor's pickup or destination step is complete: the composite goes on to
            // the next one.
            13 -> (owner as app.checkout.CompositeStep).advance()
            // The stop editor's steps are done: the editor closes with its result (as the first
            // commit's LoginController kind 14).
            14 -> (owner as ui.stops.StopEditorPresenter).refresh()
            // Opens the sheet once the content has been laid out; the background counts as shown
            // from then on.
            18 -> {
                val activity = owner as BottomSheetActivity
                activity.backgroundShown = true
                activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            else -> throw IllegalArgumentException("Unknown step $kind for $owner")
        }
    }
}
