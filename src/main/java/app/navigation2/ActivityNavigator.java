/*
 * Tracks the resumed activity and starts new activities from it, queueing launches that arrive
 * before any activity has resumed. onActivityResumed records the activity, replays the queue in
 * arrival order, tells the listener whether the stack is non-empty, publishes the activity on a
 * shared subject, and then either shows a pending snackbar or hides the bar. launchActivity and
 * openAppSettings rely on currentActivity, which onActivityResumed sets.
 */
package app.navigation2;

import app.bottombar2.BottomBarManager;


import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.marker.Marker;
import app.observers.BooleanListener;
import app.observers.TransitionType;
import app.appearance.TransitionAnimations;
import app.presentation3.ControllerActivity;

import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedList;

import app.intents.IntentLauncher;

public abstract class ActivityNavigator implements Marker {
    /**
     * Static, so it is shared by every navigator; as a BehaviorSubject it replays the last resumed
     * activity to new subscribers.
     */
    public static final BehaviorSubject currentActivitySubject = BehaviorSubject.create();
    public Activity currentActivity;
    public BooleanListener listener;
    public final LinkedList pendingLaunches;
    public final ArrayDeque activityStack;
    public PendingSnackbar pendingDialog;

    public ActivityNavigator() {
        LinkedList linkedList = new LinkedList();
        this.pendingLaunches = linkedList;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.activityStack = arrayDeque;
    }

    public final void updateStackState() {
        if (this.listener != null) {
            // The listener receives true while at least one activity is on the stack.
            boolean z = !this.activityStack.isEmpty();
            this.listener.onToggle(z);
        }
    }

    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        ArrayDeque arrayDeque = this.activityStack;
        // Emptiness is captured before the add so the listener is notified only when it changes,
        // for example from empty to one activity.
        boolean isEmpty = arrayDeque.isEmpty();
        if (!arrayDeque.contains(activity)) {
            arrayDeque.add(activity);
        }
        LinkedList linkedList = this.pendingLaunches;
        Iterator it = linkedList.iterator();
        // Replaying while iterating is safe: the stack is non-empty now, so launchActivity starts
        // each activity instead of adding to this list again.
        while (it.hasNext()) {
            PendingLaunch pendingLaunch = (PendingLaunch) it.next();
            launchActivity(pendingLaunch.activityClass, pendingLaunch.controllerId, pendingLaunch.transition);
        }
        linkedList.clear();
        if (isEmpty != arrayDeque.isEmpty()) {
            updateStackState();
        }
        currentActivitySubject.onNext(Optional.of(activity));
        activity.getWindow().clearFlags(128);
        // A pending snackbar takes precedence, and the method returns before the bar is hidden.
        if (activity instanceof ControllerActivity) {
            ControllerActivity controllerActivity = (ControllerActivity) activity;
            PendingSnackbar consentState = this.pendingDialog;
            if (consentState != null) {
                String str = (String) consentState.message;
                String str2 = (String) consentState.actionLabel;
                Runnable runnable = (Runnable) consentState.action;
                Runnable runnable2 = (Runnable) consentState.dismissAction;
                controllerActivity.showNoInternetSnackbar(str, str2, runnable, runnable2);
                return;
            }
            ((BottomBarManager) controllerActivity.getSnackbarController().getValue()).getHideCallbacks().hide();
        }
    }

    public final void openAddCreditCard(int i, TransitionType transitionType) {
        launchActivity(AddCreditCardActivity.class, i, transitionType);
    }

    public final void openAppSettings() {
        // Does nothing until an activity has resumed.
        if (!this.activityStack.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.currentActivity.getPackageName(), null));
            IntentLauncher.startForResult(this.currentActivity, intent, 2131886135);
        }
    }

    public final void launchActivity(Class cls, int i, TransitionType transitionType) {
        ArrayDeque arrayDeque = this.activityStack;
        // An empty stack means there is no activity to start from, so the launch is queued for the
        // next onActivityResumed.
        if (!arrayDeque.isEmpty()) {
            Intent intent = new Intent(this.currentActivity, cls);
            intent.putExtra("controller_id", i);
            this.currentActivity.startActivity(intent);
            // DEFAULT_SYSTEM keeps the platform's animations; any other type swaps in its own
            // enter and exit animations.
            if (transitionType != TransitionType.DEFAULT_SYSTEM) {
                this.currentActivity.overridePendingTransition(TransitionAnimations.getEnterAnimationRes(transitionType), TransitionAnimations.getExitAnimationRes(transitionType));
                return;
            }
            return;
        }
        this.pendingLaunches.add(new PendingLaunch(cls, i, transitionType));
    }
}
