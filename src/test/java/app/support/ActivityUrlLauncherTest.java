package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityUrlLauncherTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ActivityUrlLauncher launcherInForeground() {
        ActivityUrlLauncher launcher = new ActivityUrlLauncher();
        // Observable.just emits the single Optional and completes; the cast to Object makes it an
        // Observable of Object, the element type the field takes.
        launcher.foregroundActivityObservable = Observable.just((Object) Optional.of(activity));
        return launcher;
    }

    @Test
    public void updateLinkOpensTheStoreAppWhenOneIsInstalled() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "StoreActivity";
        // Registering a ResolveInfo for exactly this intent makes the package manager report an
        // app that handles the market link; without it nothing resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        launcherInForeground().openUrlWhenForeground("https://play.google.com/store/apps/details?id=com.example")
                .test().assertComplete();

        assertEquals(Uri.parse("market://details?id=com.example"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAStoreAppOnlyAToastShows() {
        launcherInForeground().openUrlWhenForeground("https://example.com/update").test().assertComplete();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast is compared with the string behind the resource id rather than with literal
        // text, so wording changes don't break the test.
        assertEquals(activity.getString(2131886137), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBlankLinkEndsTheStreamWithAnError() {
        // A single space counts as blank.
        launcherInForeground().openUrlWhenForeground(" ").test().assertError(ActivityUrlLauncher.Companion.getBlankUrlError());

        assertEquals(activity.getString(2131886137), ShadowToast.getTextOfLatestToast());
    }
}
