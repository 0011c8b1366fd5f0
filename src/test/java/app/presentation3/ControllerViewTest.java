package app.presentation3;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.checkout.Navigator;
import app.steps.Step;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import java.util.List;

import app.passenger.creditcard.PassengerAddCreditCardController;
import app.session3.LocationProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.StandIn;

@RunWith(AppTestRunner.class)
public class ControllerViewTest {

    /** The started launcher is handed to the session controller as its view, which then plays and runs its first step. */
    @Test
    public void startedLauncherIsTheSessionControllersView() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();

        Navigator controller = (Navigator) activity.getConnector().callback;
        assertSame(activity, controller.model.viewHolder.view);
        // It played until its sign-in step opened the status page over it (no server answers: the
        // failed connect comes back from netty's thread, after the setup on a warm JVM).
        StandIn.until("the status page", () -> controller.getParent() != null);
        assertTrue(controller.getParent() instanceof app.checkout.SignInStatusController);
        LocationProcessor session = (LocationProcessor) PassengerApp.from(activity).getSessionComponent().target;
        PassengerAddCreditCardController flow = session.sessionController;
        assertSame(controller, flow);
        Step first = (Step) ((List) flow.stepList.steps).get(0);
        assertTrue(first.active);
    }
}
