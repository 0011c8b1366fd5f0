/*
 * Tests the side menu of the passenger main page and the screens its rows open. openMainPage signs
 * in with a rated passenger and an enabled become-driver link, and keeps the app, the main
 * activity and its OrderScreen controller in fields that every test uses. The static helpers rows,
 * titles, text and tap drive the drawer and are shared with SettingsRowsTest; pick adds a check
 * that the started activity carries the id of the controller registered under main. Tests follow
 * rows into the promo, feedback, wallet and settings screens, build each started activity with
 * Robolectric, and feed server messages through app.receive and app.answer.
 */
package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.type;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.checkout.Navigator;
import app.module.ModuleComponent;
import app.navigation2.ActivityNavigator;
import app.payment.WalletBalanceTest;
import app.messages.BrandConfig;
import app.messages.ApiEnvironment;
import app.messages.ClientCoupon;
import app.messages.ClientReferral;
import app.messages.CouponStatus2;
import app.messages.CouponStatus;
import app.payment3.AppFeedbackConfigMessage;
import app.payment3.AuthSucceededResponse;
import app.payment3.EntityId;
import app.payment3.ClientAddAppFeedbackRequest;
import app.payment3.ClientAddAppFeedbackResponse;
import app.payment3.Currency2;
import app.payment3.FeedbackCategory;
import app.payment3.Money;
import app.payment3.Point2;
import app.order.flow.OrderScreen;
import app.push.PushModule;

import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity;
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity;
import com.lanviren.taxi.android.presentation.view.ListPageActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.design.customviews.StoryLineView;
import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;
import com.lanviren.taxi.passenger.view.CustomerCouponsActivity;
import com.lanviren.taxi.passenger.view.CustomerReferralsActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import trips.TripListView;

import testing.AppTestRunner;
import testing.Passenger;
import testing.SignedIn;
import testing.StandIn;

/** The main page's side menu: its rows, each opening its screen as a child of the main screen. */
@RunWith(AppTestRunner.class)
public class SideMenuTest {
    Passenger app;
    OrderScreen main;
    PassengerMainActivity activity;

    @Before
    public void openMainPage() {
        // The login is edited before SignedIn consumes it, so the rating and the driver link are
        // in place when the main page first shows its menu.
        AuthSucceededResponse login = SignedIn.login();
        app.messages.Passenger user = new app.messages.Passenger();
        user.rating = 4.5f;
        login.user = user;
        // The cast takes the login's config to be a BrandConfig; any other type throws
        // ClassCastException here.
        BrandConfig brand = (BrandConfig) login.config;
        brand.becomeDriverLink = "https://drivers.example/join";
        brand.becomeDriverLinkEnabled = true;
        SignedIn passenger = new SignedIn(login);
        app = passenger.app;
        activity = passenger.main;
        // main is the controller behind the main activity, and pick looks up the child controller
        // registered under it.
        main = (OrderScreen) activity.getConnector().callback;
    }

    @Test
    public void mainPageOpensItsSideMenuWithItsRows() {
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        DrawerLayout drawer = activity.findViewById(R.id.id_03a6);
        // The drawer starts closed; only StandIn.openMenu opens it.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        StandIn.openMenu(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("My profile", "Wallet", "My orders", "Promo codes", "Settings", "App feedback"), titles(activity, R.id.id_03ac));
        // The rating 4.5f set in openMainPage shows with two decimals, as "4.50", in the first
        // row.
        assertEquals("4.50", ((TextView) rows(activity, R.id.id_03ac).get(0).findViewById(R.id.id_03ab)).getText().toString());
        // The second list holds only the become-driver row, which is shown because openMainPage
        // enables the link.
        assertEquals(List.of("Become a driver"), titles(activity, R.id.id_03a4));
        Intent link = tap(activity, "Become a driver");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://drivers.example/join", link.getDataString());
    }

    /** The rows of one of the menu's lists, laid out as the open drawer shows them. */
    public static List<View> rows(Activity activity, int list) {
        // Only rows the RecyclerView has attached as child views are returned, so rows outside its
        // laid-out area are not in the list.
        RecyclerView rows = activity.findViewById(list);
        // The whole tree is laid out first, because a RecyclerView has child views only for rows
        // it has laid out.
        testing.StandIn.rest(rows.getRootView()); // as the menu lays its rows out
        List<View> children = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            children.add(rows.getChildAt(i));
        }
        return children;
    }

    /**
     * Same as SettingsRowsTest.titles, but the menu rows keep their title in R.id.id_03a8.
     */
    static List<String> titles(PassengerMainActivity activity, int list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity, list)) {
            titles.add(((TextView) row.findViewById(R.id.id_03a8)).getText().toString());
        }
        return titles;
    }

    static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /** Opens the side menu, taps its row of that title and gives the intent of the activity its screen started. */
    public static Intent tap(PassengerMainActivity activity, String title) {
        // Clearing earlier started intents ties the returned intent to this tap; the result is
        // null when the row starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        StandIn.openMenu(activity);
        StandIn.settle(300);
        // Both menu lists are searched, and every row whose title matches is clicked, so a title
        // found in both lists would be clicked twice.
        for (int list : new int[] {R.id.id_03ac, R.id.id_03a4}) {
            for (View row : rows(activity, list)) {
                if (title.equals(((TextView) row.findViewById(R.id.id_03a8)).getText().toString())) {
                    StandIn.click(row);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the row of that title; its screen's activity is started for the controller opened under the main screen. */
    Navigator pick(String title, Class<?> screenActivity) {
        Intent opened = tap(activity, title);
        assertEquals(screenActivity.getName(), opened.getComponent().getClassName());
        // The registry maps main to the controller it opened, and the started intent must carry
        // that controller's id; -1 is the default when the extra is missing.
        Navigator screen = (Navigator) app.processor.registry.controllers.get(main);
        assertEquals(screen.controllerId, opened.getIntExtra("controller_id", -1));
        return screen;
    }

    @Test
    public void rowsOpenTheirScreens() {
        Navigator trips = pick("My orders", PassengerTripsActivity.class);
        assertNotNull(((TripListView) trips.model.view).toolbar.title.value);
        // Each screen is dismissed before the next row is picked and pick looks up the controller
        // under main.
        trips.dismiss();
        Navigator promo = pick("Promo codes", ListPageActivity.class);
        assertEquals("Promotions", ((ModuleComponent) promo.model.view).titleLabel.textProperty.value);
        promo.dismiss();
        Navigator help = pick("App feedback", FeedbackTopicsActivity.class);
        assertEquals("What can we help you with?", ((PushModule) help.model.view).titleText.checkedProperty.value);
        help.dismiss();
        Navigator settings = pick("Settings", CustomerSettingsActivity.class);
        // The settings rows list (ScreenDelegate kind 10).
        assertTrue(settings.model.view instanceof app.menu.MenuPresenter);
        // The help route that SETTINGS also starts finds the menu's screen holding the settings.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void promoCodesInviteFriendsSharesTheInvitation() {
        Intent opened = tap(activity, "Promo codes");
        // The promo page is built from the intent its row started, as the device would start it.
        ListPageActivity promo = Robolectric.buildActivity(ListPageActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = rows(promo, R.id.listpage_list);
        // The second row of the promo page opens the referrals screen.
        StandIn.click(rows.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent referrals = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CustomerReferralsActivity share = Robolectric.buildActivity(CustomerReferralsActivity.class, referrals).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No referral yet: no rows, the empty label shows.
        assertTrue(rows(share, R.id.rows).isEmpty());
        assertEquals(View.VISIBLE, share.findViewById(R.id.labelEmpty).getVisibility());
        ProfileMenuTest.tap(share.findViewById(R.id.referrals_share_button));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no referral, the share intent is wrapped in a chooser and read from its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is exactly the description the screen shows.
        assertEquals(((TextView) share.findViewById(R.id.referrals_description)).getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));

        // The server sends the passenger's referral: the screen shows its code and shares it.
        ClientReferral referral = new ClientReferral();
        referral.referralId = new EntityId(1L, 5L);
        referral.referralCode = "ANNA10";
        referral.createdAt = 0L;
        referral.invitesLimited = false;
        referral.invitesCounter = 0;
        referral.status = CouponStatus2.ACTIVE;
        referral.serviceSpace = ApiEnvironment.PRODUCTION;
        referral.companyName = "Taxi Co";
        referral.companyLocation = new Point2(52.5, 13.4);
        // receive hands the referral to the app as if the server sent it; idling lets the screen
        // redraw with it.
        app.receive(referral);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(share, R.id.referrals_description).endsWith("ANNA10"));
        ProfileMenuTest.tap(share.findViewById(R.id.referrals_share_button));
        // This time the started intent is the ACTION_SEND itself and is read without unwrapping a
        // chooser.
        send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The first argument is the assertion message, so a failure prints the shared text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("ANNA10"));

        // The referral is the list's row, with its code and company; the empty label is gone; the row's share button shares it.
        List<View> shown = rows(share, R.id.rows);
        assertEquals(1, shown.size());
        assertEquals("ANNA10", ((TextView) shown.get(0).findViewById(R.id.tv_schedule_name)).getText().toString());
        assertEquals("Taxi Co", ((TextView) shown.get(0).findViewById(R.id.tv_schedule_details)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.labelEmpty).getVisibility());
        ProfileMenuTest.tap(shown.get(0).findViewById(R.id.btn_share_trip));
        send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("ANNA10"));
    }

    @Test
    public void promoCodesCouponsListTheCouponsTheServerSent() {
        ClientCoupon coupon = new ClientCoupon();
        coupon.couponId = new EntityId(1L, 9L);
        coupon.companyName = "Taxi Co";
        coupon.discountBonus = 10;
        coupon.status = CouponStatus.ACTIVE;
        // The coupon is received before the promo page opens, so the coupons list holds it once it
        // is built.
        app.receive(coupon);
        ListPageActivity promo = Robolectric.buildActivity(ListPageActivity.class, tap(activity, "Promo codes")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first row of the promo page opens the coupons screen.
        StandIn.click(rows(promo, R.id.listpage_list).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerCouponsActivity.class.getName(), opened.getComponent().getClassName());
        CustomerCouponsActivity coupons = Robolectric.buildActivity(CustomerCouponsActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> list = rows(coupons, R.id.coupons_recycler_view);
        assertEquals(1, list.size());
        assertEquals("Taxi Co", ((TextView) list.get(0).findViewById(R.id.tv_fares_extras)).getText().toString());
    }

    @Test
    public void feedbackTopicOpensItsPageWhichSendsTheText() {
        AppFeedbackConfigMessage config = new AppFeedbackConfigMessage();
        config.enabled = true;
        config.topics = new ArrayList<>(Arrays.asList(FeedbackCategory.SOMETHING_IS_NOT_WORKING, FeedbackCategory.OTHER));
        Intent opened = tap(activity, "App feedback");
        FeedbackTopicsActivity topics = Robolectric.buildActivity(FeedbackTopicsActivity.class, opened).setup().visible().get();
        // The config arrives after the topics page is built; its topics keep their order, so row 1
        // is OTHER.
        app.receive(config);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = rows(topics, R.id.items_list);
        assertEquals("Other", ((TextView) rows.get(1).findViewById(R.id.textView)).getText().toString());
        StandIn.click(rows.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackDetailsActivity.class.getName(), page.getComponent().getClassName());
        FeedbackDetailsActivity details = Robolectric.buildActivity(FeedbackDetailsActivity.class, page).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View send = details.findViewById(R.id.id_0195);
        assertEquals(View.GONE, send.getVisibility()); // no text, no Send
        // type fills the text field; a text of spaces alone keeps Send hidden.
        type(details.findViewById(R.id.id_0193), "   ");
        assertEquals(View.GONE, send.getVisibility()); // a blank text is refused
        type(details.findViewById(R.id.id_0193), "The app is great");
        assertEquals(View.VISIBLE, send.getVisibility());
        ProfileMenuTest.tap(send);
        // answer returns the request the tap sent, so its topic and text can be checked, and
        // replies with a response whose success is left unset.
        ClientAddAppFeedbackRequest sent = app.answer(ClientAddAppFeedbackRequest.class, new ClientAddAppFeedbackResponse()); // not taken
        assertEquals(FeedbackCategory.OTHER, sent.topic);
        assertEquals("The app is great", sent.text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the progress bar goes, the notice comes
        // notice searches the page's views for the shown notice bar.
        String shown = notice(details);
        assertEquals(details.getString(R.string.contact_generic_error_message), shown); // the refusal, not the sent text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, notice(details)); // the progress clear behind it leaves it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(notice(details)); // gone after its 3 seconds
        assertFalse(details.isFinishing()); // the page stays, to send again
        ProfileMenuTest.tap(send);
        ClientAddAppFeedbackResponse sentOk = new ClientAddAppFeedbackResponse();
        // Setting success marks this reply as taken, which leads to the like dialog rather than
        // the error notice.
        sentOk.success = true;
        app.answer(ClientAddAppFeedbackRequest.class, sentOk);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the progress bar goes, the like dialog fades in
        View liked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> thanks = new ArrayList<>();
        liked.findViewsWithText(thanks, details.getString(R.string.contact_like_dialog_message), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(thanks.get(0).isShown()); // sent: the like dialog thanks for it
        // Tapping the like dialog's button closes the feedback page.
        ProfileMenuTest.tap(ProfileMenuTest.button(liked));
        assertTrue(details.isFinishing());
    }

    /** The text of the notice bar the activity shows, null when none shows. */
    static String notice(Activity activity) {
        return notice(activity.getWindow().getDecorView());
    }

    /**
     * Searches the tree depth first and returns the text of the first shown view with the notice
     * id, or null; isShown also needs every ancestor visible, so a hidden bar counts as none.
     */
    static String notice(View view) {
        if (view.getId() == com.lanviren.taxi.design.R.id.message_text_view && view.isShown()) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = notice(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void walletFirstGoesThroughTheOnboarding() {
        // The wallet is received before the menu opens, so the Wallet row opens with it in place.
        app.receive(WalletBalanceTest.wallet("Taxi Co", new Money(1500L, Currency2.USD)));
        StandIn.openMenu(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // tap opens the menu again and clears earlier started intents before it clicks Wallet.
        Intent opened = tap(activity, "Wallet");
        CustomerOnboardingActivity onboarding = Robolectric.buildActivity(CustomerOnboardingActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your wallet is safe", text(onboarding, R.id.activity_onboarding_process_title));
        // The wallet onboarding has one step, so the counter reads 1 of 1.
        assertEquals("Step 1 of 1", text(onboarding, R.id.activity_onboarding_process_step));
        assertEquals("Pay for your trips from your wallet's balance, without cash", text(onboarding, R.id.activity_onboarding_process_enabling));
        assertEquals(R.drawable.onboarding_wallet_safety, shadowOf(((ImageView) onboarding.findViewById(R.id.activity_onboarding_process_image)).getDrawable()).getCreatedFromResId());
        StoryLineView story = onboarding.findViewById(R.id.storyline);
        assertEquals(1, story.getStepsCount());
        // Steps are counted from 0, so the first and only step is 0.
        assertEquals(0, story.getCurrentStep());
        assertEquals("Got it", text(onboarding, R.id.id_028f)); // the only step is the last
        ProfileMenuTest.tap(onboarding.findViewById(R.id.id_028f));
        // Finishing the onboarding starts the wallet screen, read next from the started intents.
        assertTrue(onboarding.isFinishing());
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerWalletActivity.class.getName(), wallet.getComponent().getClassName());
    }

    /**
     * A device stops the launcher once the main page covers it, and stops the main page under the
     * screen it opens and starts it again when that screen closes: the main page stays, and started
     * again it opens its menu's screens.
     */
    @Test
    public void mainPageOutlivesTheLaunchersStopAndTheScreensItOpens() {
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // Pauses and stops each launcher activity on the navigator's stack, as the device does
        // once the main page covers it.
        for (Object screen : ((ActivityNavigator) app.processor.platformHost).activityStack.toArray()) {
            if (screen instanceof PassengerLauncherActivity) {
                device.callActivityOnPause((Activity) screen);
                device.callActivityOnStop((Activity) screen);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The main page must survive the launcher's stop.
        assertFalse(activity.isFinishing());
        // The trips screen is built from the My orders row's intent, so it covers the main page.
        PassengerTripsActivity trips = Robolectric.buildActivity(PassengerTripsActivity.class, tap(activity, "My orders")).setup().visible().get();
        // The main page is paused and stopped under the trips screen, in the device's order.
        device.callActivityOnPause(activity);
        device.callActivityOnStop(activity);
        trips.finish(); // the device's back on a screen over another (Robolectric's onBackPressed leaves the activity's finish out)
        shadowOf(Looper.getMainLooper()).idle();
        // Restart, start and resume bring the main page back in the order the device uses when the
        // screen above closes.
        device.callActivityOnRestart(activity);
        device.callActivityOnStart(activity);
        device.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The main controller's view holder still points at the same activity, so no new main page
        // replaced it.
        assertSame(activity, main.model.viewHolder.view);
        // Started again, the main page still opens its menu's screens under the same controller.
        pick("Settings", CustomerSettingsActivity.class);
    }

}
