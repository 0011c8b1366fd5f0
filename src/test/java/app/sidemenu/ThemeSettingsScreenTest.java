/*
 * Robolectric tests that go from the settings list to the appearance screen, pick a theme row
 * there, and check the stored dark-mode setting, AppCompat's default night mode and which row
 * shows its mark. Both tests reach the screen the same way: open the settings rows, tap the row
 * titled Appearance, build the activity from the intent that tap yields, then idle the main looper
 * so posted work runs before anything is read. The static themes helper turns the option rows into
 * strings, so whole lists can be compared. AppCompat's default night mode is process-wide state,
 * so the dark test puts it back to follow-system in a finally block.
 */
package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.checkout.Navigator;
import app.payment3.BrandContact;
import app.payment3.UpdateStatus;
import app.provider.NightModeState;
import app.presentation3.ControllerActivity;
import app.provider.NotificationSettings;

import com.lanviren.taxi.android.presentation.appearance.AppearanceActivity;
import com.lanviren.taxi.passenger.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.AppTestRunner;
import testing.StandIn;

/** The settings' appearance row opens the theme screen; a theme picked there is stored, applied and marked. */
@RunWith(AppTestRunner.class)
public class ThemeSettingsScreenTest {
    /** Each theme row's title, with a * on the row whose mark shows. */
    static List<String> themes(Activity appearance) {
        // The list keeps the order the rows come in, so the assertions check each theme's position
        // as well as its text.
        List<String> themes = new ArrayList<>();
        for (View row : SideMenuTest.rows(appearance, R.id.appearance_options)) {
            // A row counts as marked only when its mark is VISIBLE; INVISIBLE and GONE both read
            // as unmarked.
            boolean marked = row.findViewById(R.id.appearance_option_mark).getVisibility() == View.VISIBLE;
            // For example, a visible mark on the Light row gives "Light*".
            themes.add(((TextView) row.findViewById(R.id.hint_text)).getText() + (marked ? "*" : ""));
        }
        return themes;
    }

    @Test
    public void aThemePickedFromSettingsIsStoredAndApplied() {
        SettingsRowsTest settings = new SettingsRowsTest();
        List<View> rows = settings.open(UpdateStatus.LATEST, new BrandContact());
        // The row is found by its title rather than a fixed index; with no row titled Appearance,
        // indexOf gives -1 and get throws.
        Intent opened = SettingsRowsTest.tap(rows.get(SettingsRowsTest.titles(rows).indexOf("Appearance")));
        assertEquals(AppearanceActivity.class.getName(), opened.getComponent().getClassName());
        Activity appearance = Robolectric.buildActivity(AppearanceActivity.class, opened).setup().visible().get();
        // Idling runs the work the screen posted during setup; without it the option rows may not
        // be filled yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Appearance", ((TextView) appearance.findViewById(R.id.appearance_title)).getText().toString());
        assertEquals(List.of("Use device settings", "Light*", "Dark"), themes(appearance)); // nothing stored reads as light

        // Index 0 is "Use device settings", going by the order asserted just above.
        StandIn.click(SideMenuTest.rows(appearance, R.id.appearance_options).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The stored setting is read back through the session's settings provider and cast to
        // NotificationSettings to reach its dark mode.
        NotificationSettings stored = (NotificationSettings) settings.passenger.app.session.component.settingsProvider.get();
        assertEquals(NightModeState.DEVICE_SPECIFIC, stored.getDarkMode());
        // Storing and applying are checked apart: the stored DEVICE_SPECIFIC must also show up as
        // AppCompat's follow-system mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(List.of("Use device settings*", "Light", "Dark"), themes(appearance));
    }

    /** Dark recreates the open screens (as any configuration change does); each finds its controller again, the main page stays. */
    @Test
    public void darkRecreatesTheScreensWithTheirControllers() {
        SettingsRowsTest settings = new SettingsRowsTest();
        List<View> rows = settings.open(UpdateStatus.LATEST, new BrandContact());
        Intent opened = SettingsRowsTest.tap(rows.get(SettingsRowsTest.titles(rows).indexOf("Appearance")));
        // The controller is kept rather than its activity, so that get() is read only after the
        // theme change, when the test expects it to give the recreated screen.
        ActivityController<AppearanceActivity> appearance = Robolectric.buildActivity(AppearanceActivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // The main page's controller is taken before the change, so the same object can be checked
        // once the screens are recreated.
        Object mainPage = ((ControllerActivity) settings.passenger.main).getConnector().callback;
        // Index 2 is the Dark row.
        StandIn.click(SideMenuTest.rows(appearance.get(), R.id.appearance_options).get(2));
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertTrue(appearance.get() != null && !appearance.get().isDestroyed()); // the recreated screen
            assertEquals(List.of("Use device settings", "Light", "Dark*"), themes(appearance.get()));
            Navigator page = (Navigator) mainPage;
            // The controller taken earlier must still be playing, not finished, and still
            // registered with its client.
            assertTrue(page.playing && !page.finished);
            assertTrue(page.client.controllers.containsValue(page));
        } finally {
            // Without this reset, later tests in the same process would start in dark mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
