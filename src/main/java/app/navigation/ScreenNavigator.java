/*
 * Creation callback that opens a platform screen for a newly created controller. It receives the
 * controller's integer id and picks the activity and transition by the fixed screenIndex. It
 * launches through the launcher's scheduler, which must be an ActivityNavigator or the cast
 * throws.
 */
package app.navigation;

import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity;
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity;
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity;
import com.lanviren.taxi.android.presentation.view.ViewImageActivity;

import app.navigation2.ActivityNavigator;

import app.observers.TransitionType;

import java.util.function.Consumer;

public final class ScreenNavigator implements Consumer {
    /**
     * 0 opens FeedbackDetailsActivity, 1 opens ViewImageActivity and 3 opens GetInTouchActivity;
     * 2, 4 and any other value open RegionPickerActivity.
     */
    public final int screenIndex;
    public final ControllerLauncher navigator;

    public ScreenNavigator(ControllerLauncher navigator, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navigator = navigator;
    }

	@Override
	public final void accept(Object o) {
		int index = screenIndex;
		// The argument must be a non-null Integer, as ControllerMaybeSupplier passes it from
		// getOrRegisterId; anything else throws before a screen opens.
		int intValue = ((Integer) o).intValue();
		switch (index) {
			case 0: {
				ControllerLauncher navigator = this.navigator;
				navigator.getClass();
				// Detail-style screens slide in right to left, while the image viewer and the
				// region picker rise from the bottom.
				TransitionType transition = TransitionType.RIGHT_TO_LEFT;
				ActivityNavigator scheduler = (ActivityNavigator)navigator.scheduler;
				scheduler.launchActivity(FeedbackDetailsActivity.class, intValue, transition);
				break;
			}

			case 1: {
				ControllerLauncher navigator = this.navigator;
				navigator.getClass();
				TransitionType transition = TransitionType.FROM_BOTTOM;
				ActivityNavigator scheduler = (ActivityNavigator)navigator.scheduler;
				scheduler.launchActivity(ViewImageActivity.class, intValue, transition);
				break;
			}

			case 2: {
				ControllerLauncher navigator = this.navigator;
				navigator.getClass();
				((ActivityNavigator)navigator.scheduler).launchActivity(RegionPickerActivity.class, intValue, TransitionType.FROM_BOTTOM);
				break;
			}

			case 3: {
				ControllerLauncher navigator = this.navigator;
				navigator.getClass();
				TransitionType transition = TransitionType.RIGHT_TO_LEFT;
				ActivityNavigator scheduler = (ActivityNavigator)navigator.scheduler;
				scheduler.launchActivity(GetInTouchActivity.class, intValue, transition);
				break;
			}

			case 4: {
				ControllerLauncher navigator = this.navigator;
				navigator.getClass();
				((ActivityNavigator)navigator.scheduler).launchActivity(RegionPickerActivity.class, intValue, TransitionType.FROM_BOTTOM);
				break;
			}

			// Unknown indexes fall back to the region picker instead of throwing.
			default: {
				ControllerLauncher navigator = this.navigator;
				navigator.getClass();
				((ActivityNavigator)navigator.scheduler).launchActivity(RegionPickerActivity.class, intValue, TransitionType.FROM_BOTTOM);
				break;
			}

		}

	}
}
