package app.ordering;

import static app.ordering.OrderFromMainPageTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import app.authentication.SignInByPhoneTest;
import app.messages.ClientCoupon;
import app.messages.CodeActivationResult;
import app.messages.CouponStatus;
import app.messages.JoinReferralRequest;
import app.messages.JoinReferralResponse;

import app.payment3.EntityId;

import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** A promo link opens the code screen: the link's code, an empty one, one typed. */
@RunWith(AppTestRunner.class)
public class PromoCodeTest {

    @Test
    public void aPromoLinkOpensTheCodeScreen() {
        SignedIn passenger = new SignedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand.example/open?promo=SPRING")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The launcher that gets the link only goes through create(). The launcher and the main
        // page after it are set up from the intents started() hands back.
        Robolectric.buildActivity(PassengerLauncherActivity.class, link).create();
        Robolectric.buildActivity(PassengerLauncherActivity.class, started()).setup();
        Robolectric.buildActivity(PassengerMainActivity.class, started()).setup().visible();
        Intent opened = started();
        // Nothing in the test opens the promo screen directly, so the intent after the main page
        // must target it.
        assertEquals(PassengerAddPromoActivity.class.getName(), opened.getComponent().getClassName());
        PassengerAddPromoActivity page = Robolectric.buildActivity(PassengerAddPromoActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the link's code shown in the field (its text change handled)
        TextField field = page.findViewById(R.id.activity_add_promo_code);
        // This is a bounded wait of at most 100 sleeps, and it stops once the field has child
        // views. The error assertions below need those views inflated.
        for (int i = 0; i < 100 && field.getChildCount() == 0; i++) {
            SignInByPhoneTest.sleep(); // the field's views, inflated in the background (their styling changes the text, which clears the error)
        }

        // One response object serves both answers. It is sent here as NOT_FOUND, then changed
        // below to SUCCEEDED with the coupon's id.
        JoinReferralResponse answer = new JoinReferralResponse();
        answer.status = CodeActivationResult.NOT_FOUND;
        assertEquals("SPRING", passenger.app.answer(JoinReferralRequest.class, answer).referralCode); // the link's code, sent as the screen opens
        assertEquals("This code doesn't exist", field.getErrorText());

        // The asserts below show that a code of one space counts as empty. Nothing is sent, and
        // the NOT_FOUND error is cleared.
        SignInByPhoneTest.type(field, " ");
        StandIn.click(page.findViewById(R.id.activity_add_promo_activate));
        // The message sent last must not be a join request, which shows the blank code never
        // reached the server.
        assertFalse(passenger.app.sent() instanceof JoinReferralRequest); // an empty code: nothing sent
        assertNull(field.getErrorText());

        SignInByPhoneTest.type(field, "WELCOME"); // a valid code: the server adds its coupon
        StandIn.click(page.findViewById(R.id.activity_add_promo_activate));
        ClientCoupon coupon = new ClientCoupon();
        coupon.couponId = new EntityId(1L, 9L);
        coupon.status = CouponStatus.ACTIVE;
        // The coupon arrives before the success answer, and it carries the same id that the answer
        // puts in couponId.
        passenger.app.receive(coupon);
        answer.status = CodeActivationResult.SUCCEEDED;
        answer.couponId = coupon.couponId;
        assertEquals("WELCOME", passenger.app.answer(JoinReferralRequest.class, answer).referralCode);
        assertNull(field.getErrorText()); // accepted
        // One simulated second of main-looper time lets the delayed success dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog success = ShadowDialog.getLatestDialog(); // the coupon's success dialog
        assertTrue(success.isShowing());
        // The dialog's first button child in its buttons group is OK. The idle() that follows runs
        // the work that closes the screen.
        StandIn.click(((android.view.ViewGroup) success.findViewById(R.id.buttons)).getChildAt(0)); // OK
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing()); // the promo screen closes
    }
}
