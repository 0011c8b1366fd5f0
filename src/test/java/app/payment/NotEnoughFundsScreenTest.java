package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.checkout.ValueSupplier;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.payment2.PaymentMethod;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import wallet.topup.TopUpPresenter;

/** The screen the order opens when the wallet can't pay: its activity's texts and buttons. */
@RunWith(AppTestRunner.class)
public class NotEnoughFundsScreenTest {

    @Test
    public void shortOfFundsActivityShowsTheScreenAndItsTopUpButtonOpensTheTopUp() throws InterruptedException {
        WalletTopUpTest wallet = new WalletTopUpTest();
        wallet.signIn(null);
        CheckoutInteractor screens = wallet.passenger.screens;
        Quote quote = WalletTopUpTest.quote();
        // As BookingEventConsumer opens it when the wallet check finds no usable option.
        home.OrderScreen order = new home.OrderScreen(screens.viewContext);
        screens.flowRunner.run(order, new ValueSupplier(screens, null, quote, 3), new ActivityNavigator(screens, 12)).subscribe();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerNotEnoughFoundsActivity.class.getName(), started.getComponent().getClassName());

        CustomerNotEnoughFoundsActivity activity = Robolectric.buildActivity(CustomerNotEnoughFoundsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.activity_not_enough_founds_keep_offline_title);
        assertEquals("Top up", title.getText().toString());

        activity.findViewById(R.id.top_up_button).performClick();
        for (int i = 0; i < 40 && wallet.opened(TopUpPresenter.class) == null; i++) {
            Thread.sleep(50); // clicks are throttled on the computation scheduler
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PaymentMethod.BY_CARD, wallet.opened(TopUpPresenter.class).state.state);
    }
}
