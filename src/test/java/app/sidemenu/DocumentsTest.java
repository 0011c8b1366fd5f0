package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.messages.RegionInfoResponse;
import app.messages.Tariff;
import app.ordering.OrderFromMainPageTest;
import app.payment3.AccountInfo;
import app.payment3.AuthSucceededResponse;
import app.payment3.ContentType;
import app.payment3.ProfileDocument;
import app.payment3.UpdateAccountMessage;
import app.tasks2.CacheEntry;
import app.tasks2.ImageLoader;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.lanviren.taxi.android.presentation.view.DocumentsActivity;
import com.lanviren.taxi.android.presentation.view.ViewImageActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** The profile's documents: those that the tariffs of an order ask for, with the passenger's own. */
@RunWith(AppTestRunner.class)
public class DocumentsTest {

    static ProfileDocument licence(String content) {
        ProfileDocument licence = new ProfileDocument();
        licence.code = "licence";
        licence.name = "Driving licence";
        licence.type = ContentType.IMAGE;
        licence.optional = false;
        licence.content = content;
        return licence;
    }

    /**
     * The passenger has a licence on file; the region's tariff asks for one. Ordering (the summary's
     * order button) checks the tariff's documents; back on the main page, the profile's documents
     * row lists the licence.
     */
    @Test
    public void theTariffsDocumentsShowInTheProfile() {
        List<View> rows = SideMenuTest.rows(documents(ordered("https://files.example/licence.png")), R.id.document_list);
        assertEquals(1, rows.size());
        assertEquals("Driving licence", ((TextView) rows.get(0).findViewById(R.id.item_title)).getText().toString());
    }

    /** The passenger (a licence of this content on file) orders where the tariff asks for a licence; back on the main page. */
    static SignedIn ordered(String content) {
        SignedIn passenger = passenger(content);
        PassengerOrderSummaryActivity order = summary(passenger);
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(order); // the licence on file: the order goes on
        page.finish(); // the device's back (Robolectric's onBackPressed leaves the activity's finish out)
        order.finish();
        shadowOf(Looper.getMainLooper()).idle();
        return passenger;
    }

    /** Signed in with a licence of this content on file. */
    static SignedIn passenger(String content) {
        AuthSucceededResponse login = SignedIn.login();
        login.documents = new ArrayList<>(List.of(licence(content)));
        return OrderFromMainPageTest.signedIn(login);
    }

    /** The order's summary where the region's tariff asks for a licence. */
    static PassengerOrderSummaryActivity summary(SignedIn passenger) {
        RegionInfoResponse region = OrderFromMainPageTest.region();
        ((Tariff) region.companyServiceInfos.get(0).tariffs.get(0)).tariffDocuments = new ArrayList<>(List.of(licence(null)));
        return OrderFromMainPageTest.summary(passenger, region);
    }

    /** The summary's order button tapped: the screen it starts. */
    static Intent orderTapped(PassengerOrderSummaryActivity order) {
        Intent next = null;
        for (int i = 0; i < 3 && next == null; i++) { // as confirmPage: a tap within half a second of the last is dropped
            StandIn.click(order.findViewById(R.id.pickupMarkerView));
            next = OrderFromMainPageTest.started();
        }
        assertNotNull(next);
        return next;
    }

    /** The summary's order button tapped without the licence's image on file: the documents screen it opens. */
    static DocumentsActivity asked(PassengerOrderSummaryActivity order) {
        Intent next = orderTapped(order);
        assertEquals(DocumentsActivity.class.getName(), next.getComponent().getClassName());
        DocumentsActivity documents = Robolectric.buildActivity(DocumentsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return documents;
    }

    /**
     * Ordering without the licence's image that the tariff asks for: the order button opens the
     * documents screen with the licence to add, not the confirm page.
     */
    @Test
    public void anOrderWithoutTheLicenceAsksForIt() {
        DocumentsActivity documents = asked(summary(passenger(null)));
        List<View> rows = SideMenuTest.rows(documents, R.id.document_list);
        assertEquals(1, rows.size());
        assertEquals("Driving licence", ((TextView) rows.get(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals(List.of("Take photo", "Choose from gallery", "Cancel"), options(tapped(documents)));
    }

    /** From the main page: the side menu's profile, its documents row and the screen it opens. */
    static DocumentsActivity documents(SignedIn passenger) {
        UpdateAccountMessage update = new UpdateAccountMessage();
        update.account = new AccountInfo();
        update.account.fullName = "Anna";
        passenger.app.receive(update);
        Intent opened = SideMenuTest.tap(passenger.main, "My profile");
        PassengerProfileActivity profile = Robolectric.buildActivity(PassengerProfileActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = SideMenuTest.rows(profile, R.id.id_0323).get(1);
        assertEquals("My documents", ((TextView) row.findViewById(R.id.title)).getText().toString());
        StandIn.click(row);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DocumentsActivity documents = Robolectric.buildActivity(DocumentsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return documents;
    }

    /** Taps the dialog's button of this text. */
    static void choose(View view, String text) {
        List<View> found = new ArrayList<>();
        view.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        ProfileMenuTest.tap(found.get(0));
    }

    /** The texts of a dialog's buttons. */
    static List<String> options(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof Button) {
            texts.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(options(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The passenger's licence row: tapped, it offers its image's options; removing the image sends
     * the licence without it; saved (the server's answer), the row has no image and offers to add one.
     */
    @Test
    public void theLicencesImageIsOfferedToChangeOrRemove() {
        SignedIn passenger = ordered("https://files.example/licence.png");
        DocumentsActivity documents = documents(passenger);
        View dialog = tapped(documents);
        assertEquals(List.of("View photo", "Take new photo", "Choose from gallery", "Cancel", "Remove photo"), options(dialog));
        choose(dialog, "Remove photo");
        ProfileDocument sent = (ProfileDocument) passenger.app.sent();
        assertEquals("licence", sent.code);
        assertNull(sent.content);
        passenger.app.answer(sent);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = SideMenuTest.rows(documents, R.id.document_list).get(0).findViewById(R.id.button_icon);
        assertEquals(R.drawable.ic_arrow_forward_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId()); // no longer saving
        assertEquals(List.of("Take photo", "Choose from gallery", "Cancel"), options(tapped(documents)));
    }

    /**
     * A licence row without an image offers camera or gallery only. The camera refused in the
     * system's dialog, the camera chosen again offers the app's settings.
     */
    @Test
    public void aLicenceWithoutAnImageOffersCameraOrGalleryThenTheSettings() {
        DocumentsActivity documents = asked(summary(passenger(null)));
        View dialog = tapped(documents);
        assertEquals(List.of("Take photo", "Choose from gallery", "Cancel"), options(dialog));
        choose(dialog, "Take photo");
        ShadowActivity.PermissionsRequest asked = shadowOf(documents).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        documents.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

        choose(tapped(documents), "Take photo");
        View refused = shown();
        assertEquals(List.of("Open settings", "Cancel"), options(refused));
        ArrayList<View> message = new ArrayList<>();
        refused.findViewsWithText(message, "Allow access to the camera to take a photo.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        choose(refused, "Open settings");
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, ((Intent) settings.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /**
     * The licence's image viewed: its own screen shows the image of the licence's URL (here one
     * already in the image loader's memory, so nothing is fetched).
     */
    @Test
    public void theLicencesImageOpensOnItsOwnScreen() {
        String url = "https://files.example/licence.png";
        DocumentsActivity documents = documents(ordered(url));
        Bitmap loaded = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ImageLoader.get().getCache().getMap().put(url + "\n", new CacheEntry(loaded)); // the loader's key: the URL and a line end
        choose(tapped(documents), "View photo");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ViewImageActivity screen = Robolectric.buildActivity(ViewImageActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = screen.findViewById(R.id.viewimage);
        assertEquals(loaded, ((BitmapDrawable) image.getDrawable()).getBitmap());
        View close = ((ViewGroup) screen.findViewById(R.id.toolbar)).getChildAt(0); // the toolbar's navigation button
        StandIn.click(close);
        assertTrue(screen.isFinishing());
    }

    /** The documents list's first row tapped: the dialog it opens. */
    static View tapped(DocumentsActivity documents) {
        StandIn.click(SideMenuTest.rows(documents, R.id.document_list).get(0));
        return shown();
    }

    /** The dialog on screen, once faded in (the screen shows its next dialog only then). */
    static View shown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * A licence row without an image: the gallery's picked image, once cropped, is sent as the
     * licence's content; the row's button spins while it goes and shows the image once the server
     * has it. The screen closed, the summary's order button opens the confirm page.
     */
    @Test
    public void aPickedImageIsSentAsTheLicence() {
        SignedIn passenger = passenger(null);
        PassengerOrderSummaryActivity order = summary(passenger);
        DocumentsActivity documents = asked(order);
        choose(tapped(documents), "Choose from gallery");
        ShadowActivity screen = shadowOf(documents);
        Intent picker = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        Uri picked = Uri.parse("content://media/picker/0/photo/7");
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent cropper = screen.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropper.getComponent().getClassName());
        Uri cropped = Uri.parse("content://cropper/licence.png");
        shadowOf(documents.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        screen.receiveResult(cropper, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                new CropImage.ActivityResult(picked, cropped, null, new float[0], new Rect(), 0, new Rect(), 1)));

        ProfileDocument sent = (ProfileDocument) passenger.app.sent();
        assertEquals("licence", sent.code);
        assertEquals("data:image/png;base64,AQID", sent.content.trim());
        shadowOf(Looper.getMainLooper()).idle();
        View row = SideMenuTest.rows(documents, R.id.document_list).get(0);
        assertNotNull(row.findViewById(R.id.button_icon).getAnimation()); // sending
        passenger.app.answer(ProfileDocument.class, sent);
        row = SideMenuTest.rows(documents, R.id.document_list).get(0);
        assertNull(((ImageView) row.findViewById(R.id.button_icon)).getDrawable()); // sent: the image in its place
        assertEquals(R.drawable.success_button_shape, shadowOf(row.findViewById(R.id.item_button).getBackground()).getCreatedFromResId());
        StandIn.click(documents.findViewById(R.id.documents_action)); // saved, the licence on file: the order goes on
        assertEquals(PassengerConfirmOrderActivity.class.getName(), OrderFromMainPageTest.started().getComponent().getClassName());
    }

    /** The camera allowed, a photo taken for the licence goes to the cropper (the gallery's path on from there). */
    @Test
    public void aPhotoTakenGoesToTheCropper() {
        DocumentsActivity documents = asked(summary(passenger(null)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(tapped(documents), "Take photo");
        ShadowActivity screen = shadowOf(documents);
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(photo.toString(), photo.toString().startsWith("content://com.lanviren.taxi.passenger.fileprovider/photos/TMP_PHOTO_"));
        screen.receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent cropper = screen.getNextStartedActivityForResult().intent;
        assertEquals(photo, cropper.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    }
}
