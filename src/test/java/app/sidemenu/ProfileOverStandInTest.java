package app.sidemenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.tap;
import static testing.StandIn.type;
import static testing.StandIn.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.lanviren.taxi.android.presentation.appearance.AppearanceActivity;
import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.obvabex.ObvaBexActivity;
import com.lanviren.taxi.android.presentation.view.DocumentsActivity;
import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity;
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity;
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.android.presentation.view.ListPageActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.android.presentation.view.ViewImageActivity;
import com.canhub.cropper.CropImageActivity;
import com.lanviren.taxi.design.customviews.TextField;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerReferralsActivity;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.StandIn;

/**
 * The side menu's profile (name, e-mail, sign-out, deletion), get in touch and referrals, from the
 * launcher over the stand-in backend, by the screens' views.
 */
@RunWith(AppTestRunner.class)
public class ProfileOverStandInTest {
    final StandIn standIn = new StandIn(true); // through a relay, which loses the connection where a test cuts it
    PassengerMainActivity main;

    /** Opens the side menu and taps its row of that title. */
    void menu(String title) {
        StandIn.openMenu(main);
        shadowOf(Looper.getMainLooper()).idle();
        for (int list : new int[] {R.id.id_03ac, R.id.id_03a4}) {
            for (View row : SideMenuTest.rows(main, list)) {
                if (title.equals(((TextView) row.findViewById(R.id.id_03a8)).getText().toString())) {
                    tap(row);
                    return;
                }
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** The passenger signs in again by phone on the phone screen the app opened (the number, the code the stand-in printed). */
    void signInAgain(AuthActivity phone, String number) {
        type(phone.findViewById(R.id.phone_block_number), number);
        StandIn.click(phone.findViewById(R.id.id_0081)); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        IdentityCodeActivity code = standIn.open(IdentityCodeActivity.class);
        type(code.findViewById(R.id.code_layout), StandIn.printed("the sign-in code for \\+1" + number + " is (\\d+)"));
    }

    /** The side menu's profile screen (its rows: the personal information, then the documents the login asks for). */
    PassengerProfileActivity profile;

    /** The side menu's profile row tapped (the profile screen opened once), this row of it tapped. */
    void profileRow(int row) {
        if (profile == null || profile.isFinishing()) {
            menu("My profile");
            profile = standIn.open(PassengerProfileActivity.class);
        }
        tap(SideMenuTest.rows(profile, R.id.id_0323).get(row));
    }

    /** The side menu's profile: its personal information screen. */
    UserInfoActivity personalInformation() {
        profileRow(0);
        return standIn.open(UserInfoActivity.class);
    }

    /** The screens that finished, destroyed as a device destroys them. */
    void destroyFinished() {
        for (ActivityController<? extends Activity> screen : standIn.opened) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Lets the app's retry delay pass (its next connect attempt is 5 seconds after it sees the
     * connection end, which reaches it in real time, late on a loaded machine), the screens that
     * finished meanwhile destroyed as a device destroys them.
     */
    void waitForTheAppToConnectAgain() {
        destroyFinished();
        for (int second = 0; second < 10; second++) {
            StandIn.settle(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        StandIn.settle(1000);
    }

    @Test
    public void signsOutThenSignedInAgainDeletesTheProfile() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        UserInfoActivity info = personalInformation();
        tap(info.findViewById(R.id.user_info_skip));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to sign out?", ((TextView) ((ViewGroup) confirm.findViewById(R.id.container)).getChildAt(0)).getText().toString());
        tap(ProfileMenuTest.button(confirm.getWindow().getDecorView()));
        AuthActivity phone = standIn.open(AuthActivity.class);
        assertTrue(main.isFinishing());
        waitForTheAppToConnectAgain();
        signInAgain(phone, "2025550143");
        main = standIn.open(PassengerMainActivity.class);

        info = personalInformation();
        type(info.findViewById(R.id.user_info_email_group), "2025550199"); // an emergency contact, saved
        tap(info.findViewById(R.id.navigation_back));
        until("the contact saved", info::isFinishing);
        info = personalInformation();
        tap(info.findViewById(R.id.user_info_save));
        ObvaBexActivity deletion = standIn.open(ObvaBexActivity.class);
        assertEquals("OK", ((TextView) deletion.findViewById(R.id.obvaBexPositiveButton)).getText().toString());
        tap(deletion.findViewById(R.id.obvaBexPositiveButton));
        tap(ProfileMenuTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        phone = standIn.open(AuthActivity.class);
        assertTrue(main.isFinishing());
        // Signed up again with the same number: a new profile, asked its name and card, then one main
        // page; without the deleted one's emergency contact.
        waitForTheAppToConnectAgain();
        signInAgain(phone, "2025550143");
        UserInfoActivity name = standIn.open(UserInfoActivity.class);
        // The sign-up step's own sign-out, confirmed: the phone screen, where the passenger signs in again.
        tap(name.findViewById(R.id.user_info_skip));
        tap(ProfileMenuTest.button(dialogShowing("Do you want to sign out?").getWindow().getDecorView()));
        phone = standIn.open(AuthActivity.class);
        assertTrue(name.isFinishing());
        waitForTheAppToConnectAgain();
        int signUp = standIn.opened.size();
        signInAgain(phone, "2025550143");
        name = standIn.open(UserInfoActivity.class);
        type(name.findViewById(R.id.user_info_name), "Anna Schmidt");
        tap(name.findViewById(R.id.navigation_back));
        tap(standIn.open(AddCreditCardActivity.class).findViewById(R.id.navigation_back));
        main = standIn.open(PassengerMainActivity.class);
        StandIn.settle(2000);
        List<String> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : standIn.opened.subList(signUp, standIn.opened.size())) {
            screens.add(screen.get().getClass().getSimpleName());
        }
        assertEquals("[IdentityCodeActivity, UserInfoActivity, AddCreditCardActivity, PassengerMainActivity]", screens.toString());
        assertEquals(null, shadowOf(standIn.app).getNextStartedActivity());
        assertEquals("", StandIn.edit(personalInformation().findViewById(R.id.user_info_email_group)).getText().toString());
    }

    /** The text field's shown text, once the account has reached it. */
    static String shown(TextField field) {
        until("the field's text", () -> field.getText() != null);
        return field.getText().toString();
    }

    /**
     * Saves the profile screen's name and e-mail (a changed e-mail confirmed by the code the stand-in printed for it, or by
     * the one it printed for the code screen's resend).
     */
    UserInfoActivity saved(UserInfoActivity info, String name, String email, boolean resent) {
        type(info.findViewById(R.id.user_info_name), name);
        type(info.findViewById(R.id.user_info_email), email);
        tap(info.findViewById(R.id.navigation_back));
        IdentityCodeActivity code = standIn.open(IdentityCodeActivity.class);
        assertFalse("an empty error line", code.findViewById(R.id.code_description).isShown());
        String printed = "the sign-in code for " + email.replace(".", "\\.") + " is (\\d+)";
        type(code.findViewById(R.id.code_layout), resent ? StandIn.resend(code, printed) : StandIn.printed(printed));
        until("the profile saved", info::isFinishing);
        return personalInformation();
    }

    @Test
    public void editsTheNameAndTheEmailTwiceSeenOnReopening() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        UserInfoActivity info = personalInformation();
        for (int photo : new int[] {R.id.image, R.id.user_info_photo}) { // the photo (its placeholder) and user_info_photo show a picture
            assertTrue(info.getResources().getResourceEntryName(photo) + "'s picture", info.findViewById(photo).isShown() && ((android.widget.ImageView) info.findViewById(photo)).getDrawable() != null);
        }
        TextField name = info.findViewById(R.id.user_info_name);
        assertEquals("Anna Schmidt", shown(name));
        assertEquals("Name", String.valueOf(StandIn.edit(name).getHint())); // the fields' labels
        assertEquals("Email", String.valueOf(StandIn.edit(info.findViewById(R.id.user_info_email)).getHint()));
        assertEquals("Emergency contact number", String.valueOf(StandIn.edit(info.findViewById(R.id.user_info_email_group)).getHint()));
        type(name, " ");
        tap(info.findViewById(R.id.navigation_back));
        assertEquals("Please enter your name", String.valueOf(name.getErrorText()));
        type(name, "Anna Berg");
        type(info.findViewById(R.id.user_info_email), "lena.example.org");
        tap(info.findViewById(R.id.navigation_back));
        DocumentsTest.choose(dialogShowing("Please enter a valid email address.").getWindow().getDecorView(), "OK");

        info = saved(info, "Anna Berg", "anna@example.org", true);
        assertEquals("Anna Berg", shown((TextField) info.findViewById(R.id.user_info_name)));
        assertEquals("anna@example.org", shown((TextField) info.findViewById(R.id.user_info_email)));
        info = saved(info, "Anna Schmidt-Berg", "anna.berg@example.org", false);
        assertEquals("Anna Schmidt-Berg", shown((TextField) info.findViewById(R.id.user_info_name)));
        assertEquals("anna.berg@example.org", shown((TextField) info.findViewById(R.id.user_info_email)));
    }

    /** The dialog on screen that shows this text (waits for it). */
    static Dialog dialogShowing(String text) {
        Dialog[] found = {null};
        until("a dialog that shows " + text, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ArrayList<View> views = new ArrayList<>();
                dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                if (dialog.isShowing() && !views.isEmpty() && views.get(0).isShown()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen of that type on top: the last opened, or what its recreation made of it. */
    <T extends Activity> T onTop(Class<T> screen) {
        for (int i = standIn.opened.size() - 1; ; i--) {
            if (screen.isInstance(standIn.opened.get(i).get())) {
                return screen.cast(standIn.opened.get(i).get());
            }
        }
    }

    /** Dark, picked in the settings' appearance, recreates the open screens; back on the main page, its side menu opens a screen. */
    @Test
    public void opensTheMenuAfterTheThemeChanged() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        menu("Settings");
        CustomerSettingsActivity settings = standIn.open(CustomerSettingsActivity.class);
        tap(SideMenuTest.rows(settings, R.id.settingsRows).get(1)); // Appearance
        AppearanceActivity appearance = standIn.open(AppearanceActivity.class);
        StandIn.tapArrow(appearance.findViewById(R.id.toolbar)); // its toolbar's arrow closes it; Appearance opens it again
        assertTrue("closed by its arrow", appearance.isFinishing());
        tap(SideMenuTest.rows(settings, R.id.settingsRows).get(1));
        appearance = standIn.open(AppearanceActivity.class);
        destroyFinished(); // the sign-in's screens, gone on a device long before
        try {
            tap(SideMenuTest.rows(appearance, R.id.appearance_options).get(2)); // Dark
            onTop(AppearanceActivity.class).onBackPressed(); // the device's back, twice
            shadowOf(Looper.getMainLooper()).idle();
            onTop(CustomerSettingsActivity.class).onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
            main = onTop(PassengerMainActivity.class);
            menu("My profile");
            standIn.open(PassengerProfileActivity.class);
        } finally { // every screen closed before the theme is set back, as no device would recreate a closed one
            for (ActivityController<? extends Activity> screen : standIn.opened) {
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void aNumberThatIsNoneIsRefusedOnThePhoneScreen() {
        AuthActivity phone = standIn.open(AuthActivity.class);
        type(phone.findViewById(R.id.phone_block_number), "15112345678");
        StandIn.click(phone.findViewById(R.id.id_0081)); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        ArrayList<View> refused = new ArrayList<>();
        until("the number's error", () -> {
            phone.getWindow().getDecorView().findViewsWithText(refused, "Please enter a valid phone number.", View.FIND_VIEWS_WITH_TEXT);
            return !refused.isEmpty();
        });
        assertTrue(refused.get(0).isShown());
    }

    @Test
    public void getInTouchShowsTheServicesPhoneAndEmail() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        menu("Settings");
        CustomerSettingsActivity settings = standIn.open(CustomerSettingsActivity.class);
        assertEquals(List.of("Settings"), StandIn.bar(settings)); // its navigation bar: the title, no blank back button
        List<View> rows = SideMenuTest.rows(settings, R.id.settingsRows);
        assertEquals(List.of("Saved places", "Appearance", "Message"), SettingsRowsTest.titles(rows));
        tap(rows.get(2));
        GetInTouchActivity getInTouch = standIn.open(GetInTouchActivity.class);
        assertEquals(List.of("Contact us"), StandIn.bar(getInTouch)); // its back arrow's word, no blank title
        assertFalse("the address shown", getInTouch.findViewById(R.id.address).isShown()); // hidden by its presenter
        List<View> links = SideMenuTest.rows(getInTouch, R.id.links); // the phone, then the e-mail
        assertEquals(List.of("Phone", "Email"), StandIn.texts(getInTouch.findViewById(R.id.links)));
        tap(links.get(1));
        Intent mail = shadowOf(standIn.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT); // in a chooser
        assertArrayEquals(new String[] {"help@stand-in.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tap(links.get(0)); // a call is confirmed first
        tap(ProfileMenuTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        Intent call = shadowOf(standIn.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tel:+12025550100", call.getDataString());
    }

    @Test
    public void sharesTheReferralCodeIssued() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        String code = StandIn.printed("referral code (\\w+) issued");
        menu("Promo codes");
        ListPageActivity promo = standIn.open(ListPageActivity.class);
        tap(SideMenuTest.rows(promo, R.id.listpage_list).get(1));
        CustomerReferralsActivity share = standIn.open(CustomerReferralsActivity.class);
        until("the referral's code", () -> SideMenuTest.text(share, R.id.referrals_description).endsWith(code));
        assertEquals(code, ((TextView) SideMenuTest.rows(share, R.id.rows).get(0).findViewById(R.id.tv_schedule_name)).getText().toString());
        assertEquals(List.of("Share"), StandIn.texts(SideMenuTest.rows(share, R.id.rows).get(0).findViewById(R.id.btn_share_trip)));
        assertEquals("Share", SideMenuTest.text(share, R.id.referrals_share_button));
        tap(share.findViewById(R.id.referrals_share_button));
        Intent send = shadowOf(standIn.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Ride with Stand-in backend: https://stand-in.example/app. Join with my link ") && text.contains(code));
    }

    @Test
    public void sendsFeedbackOnATopic() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        menu("App feedback");
        FeedbackTopicsActivity topics = standIn.open(FeedbackTopicsActivity.class);
        assertEquals("What can we help you with?", SideMenuTest.text(topics, R.id.navigation_bar_title));
        assertEquals(List.of(), StandIn.bar(topics)); // nothing binds its navigation bar, above its own toolbar: it takes no room
        assertEquals(0, ((View) topics.findViewById(R.id.navigation_title).getParent()).getHeight());
        until("the feedback topics the stand-in pushed", () -> !SideMenuTest.rows(topics, R.id.items_list).isEmpty());
        List<String> titles = new ArrayList<>();
        for (View row : SideMenuTest.rows(topics, R.id.items_list)) {
            titles.add(((TextView) row.findViewById(R.id.textView)).getText().toString());
        }
        assertEquals(List.of("Something is not working", "App is missing a feature", "Inconvenient interface", "I want to propose an idea", "Other"), titles);
        tap(SideMenuTest.rows(topics, R.id.items_list).get(4));
        FeedbackDetailsActivity details = standIn.open(FeedbackDetailsActivity.class);
        assertEquals("Feedback", String.valueOf(((Toolbar) details.findViewById(R.id.toolbar)).getTitle()));
        StandIn.tapArrow(details.findViewById(R.id.toolbar)); // its toolbar's arrow closes it; the topic opens it again
        assertTrue("closed by its arrow", details.isFinishing());
        tap(SideMenuTest.rows(topics, R.id.items_list).get(4));
        details = standIn.open(FeedbackDetailsActivity.class);
        View send = details.findViewById(R.id.id_0195);
        type(details.findViewById(R.id.id_0193), " ");
        assertEquals(View.GONE, send.getVisibility()); // an empty text: no Send
        type(details.findViewById(R.id.id_0193), "The app is great");
        assertEquals("Send", ((TextView) send).getText().toString());
        tap(send);
        tap(ProfileMenuTest.button(dialogShowing(details.getString(R.string.contact_like_dialog_message)).getWindow().getDecorView()));
        assertTrue(details.isFinishing());
    }

    /** The document's image: picked in the device's photo picker, cropped in the app's cropper screen, saved, then viewed. */
    @Test
    public void addsTheDocumentTheLoginAsksFor() throws Exception {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        profileRow(1);
        DocumentsActivity documents = standIn.open(DocumentsActivity.class);
        assertEquals("My documents", SideMenuTest.text(documents, R.id.documents_title));
        assertFalse(documents.findViewById(R.id.documents_subtitle).isShown()); // which nothing words
        assertEquals("Identity card", ((TextView) SideMenuTest.rows(documents, R.id.document_list).get(0).findViewById(R.id.item_title)).getText().toString());
        DocumentsTest.choose(DocumentsTest.tapped(documents), "Choose from gallery");
        ShadowActivity screen = shadowOf(documents);
        Intent picker = screen.getNextStartedActivityForResult().intent; // the device's photo picker, where the passenger picks a photo
        Uri picked = Uri.parse("content://media/picker/0/photo/7");
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(documents.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo.toByteArray()));
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // The device's GL driver, which the cropper asks for its largest texture, can't run here: its default answer stands in.
        Field texture = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        texture.setAccessible(true);
        texture.setInt(null, 2048);
        CropImageActivity cropper = standIn.open(CropImageActivity.class);
        tap(cropper.findViewById(com.canhub.cropper.R.id.crop_image_menu_crop));
        until("the cropped image", cropper::isFinishing);
        screen.receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent()); // as the device hands it back
        until("the image saved", () -> shadowOf(SideMenuTest.rows(documents, R.id.document_list).get(0).findViewById(R.id.item_button).getBackground())
                .getCreatedFromResId() == R.drawable.success_button_shape);
        DocumentsTest.choose(DocumentsTest.tapped(documents), "View photo"); // the image sent, on its own screen, closed by its cross
        ViewImageActivity viewer = standIn.open(ViewImageActivity.class);
        ImageView image = viewer.findViewById(R.id.viewimage);
        until("the photo shown", () -> image.getDrawable() != null);
        assertEquals("the cropped photo's size", List.of(64, 48), List.of(image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight()));
        assertTrue("the photo's room", image.getWidth() > 0 && image.getHeight() > 0);
        StandIn.tapArrow(viewer.findViewById(R.id.toolbar));
        assertTrue(viewer.isFinishing());
        assertEquals("Done", SideMenuTest.text(documents, R.id.documents_action));
        tap(documents.findViewById(R.id.documents_action));
        assertTrue(documents.isFinishing());
    }

    /** The phone block's number on the personal information screen. */
    static View number(UserInfoActivity info) {
        return info.findViewById(R.id.user_info_name_group).findViewById(R.id.phone_block_number);
    }

    /**
     * A new phone number, confirmed by the code its code screen's resend brought; another one's code asked for and
     * left unconfirmed (its code screen closed by Back). The connection lost on the personal information screen:
     * the name and the emergency contact saved meanwhile reach the stand-in once it is back (the app's session
     * continued, logged in again), with nothing thrown, and the phone is still the confirmed one.
     */
    @Test
    public void changesThePhoneThenSavesTheNameAndTheContactWhileTheConnectionIsLost() {
        main = standIn.signIn("2025550143", "Anna Schmidt");
        UserInfoActivity info = personalInformation();
        type(number(info), "2025550866");
        tap(info.findViewById(R.id.navigation_back));
        IdentityCodeActivity code = standIn.open(IdentityCodeActivity.class);
        type(code.findViewById(R.id.code_layout), StandIn.resend(code, "the sign-in code for \\+12025550866 is (\\d+)"));
        until("the phone saved", info::isFinishing);
        info = personalInformation();
        assertEquals("2025550866", shown((TextField) number(info)));
        type(number(info), "2025550877");
        tap(info.findViewById(R.id.navigation_back));
        code = standIn.open(IdentityCodeActivity.class);
        StandIn.printed("the sign-in code for \\+12025550877 is (\\d+)");
        StandIn.settle(500); // the device's Back, which closes the code screen and the personal information
        code.onBackPressed();
        until("the personal information closed", info::isFinishing);
        info = personalInformation();
        standIn.connection(false);
        StandIn.settle(1000);
        type(info.findViewById(R.id.user_info_name), "Anna Berg");
        type(info.findViewById(R.id.user_info_email_group), "2025550199");
        tap(info.findViewById(R.id.navigation_back));
        StandIn.settle(1000);
        standIn.connection(true);
        waitForTheAppToConnectAgain();
        until("the profile saved", info::isFinishing);
        info = personalInformation();
        assertEquals("Anna Berg", shown((TextField) info.findViewById(R.id.user_info_name)));
        assertEquals("2025550199", StandIn.edit(info.findViewById(R.id.user_info_email_group)).getText().toString());
        assertEquals("2025550866", shown((TextField) number(info)));
    }
}
