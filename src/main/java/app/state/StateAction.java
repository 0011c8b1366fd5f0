package app.state;

import android.view.LayoutInflater;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.bottombar.BottomBarAnimator;
import app.bottombar2.BottomBarEventConsumer;
import app.bottombar2.BottomBarHostCompat;
import app.bottombar2.BottomBarManager;
import app.bottombar2.VisibilityNotifier;
import app.eta.StateSnapshot;
import app.notify.ViewContext;

import com.lanviren.taxi.design.customviews.bottombar.layout.MessageBottomBarLayout;

/**
 * A step of a bottom bar's animation queue, picked by kind.
 * Kind 24: shows the ETA snapshot's label in the bar of the host (a BottomBarHostCompat), or
 * hides the bar when the snapshot has no label; unlike a message it stays until replaced.
 */
public final class StateAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public StateAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                BottomBarHostCompat host = (BottomBarHostCompat) first;
                StateSnapshot snapshot = (StateSnapshot) second;
                BottomBarManager binding = host.getBottomBarManager();
                // A pending auto-hide of an earlier message is cancelled, so it cannot hide this bar.
                Runnable pending = binding.getPendingRunnable();
                if (pending != null) {
                    binding.getHandler().removeCallbacks(pending);
                    binding.setPendingRunnable(null);
                }
                String label = snapshot.label;
                if (label != null) {
                    int slot = snapshot.priority != null ? snapshot.priority.intValue() : label.hashCode();
                    BottomBarEventConsumer consumer = new BottomBarEventConsumer(slot, 1, host);
                    CoordinatorLayout container = binding.getCoordinatorLayout();
                    MessageBottomBarLayout view = (MessageBottomBarLayout) LayoutInflater.from(container.getContext())
                            .inflate(2131558556, container, false);
                    view.setText(label);
                    BottomBarAnimator animator = new BottomBarAnimator(container, view, true);
                    // The bar stays until replaced, so its step of the queue ends once it is shown;
                    // its going ends no step (a notice that replaces it holds the queue until the
                    // notice goes, so the clear queued behind the notice cannot hide it).
                    ViewContext.enqueueBar(binding.getHideCallbacks(), animator, new VisibilityNotifier(consumer, 2),
                            null, null, 0);
                } else {
                    binding.getHideCallbacks().hide();
                    // The clear's step of the queue ends at once, whether a bar was hiding or not
                    // (else it held the queue the screen's dialogs wait in).
                    new BottomBarEventConsumer(0, 1, host).accept(Boolean.FALSE);
                }
                return;
            }
            default:
                return;
        }
    }
}
