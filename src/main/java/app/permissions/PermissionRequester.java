package app.permissions;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.chat.MessageSink;
import app.navigation.NavigationInfo;
import app.support.IntKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The launcher shortcuts the app publishes (one per saved place): the ids of those published now,
 * and publishing one that opens the launcher activity with its navigation info as extras.
 */
public final class PermissionRequester implements MessageSink {
    public final Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    /** The ids of the app's dynamic shortcuts. */
    public List<String> getRequests() {
        ArrayList<String> ids = new ArrayList<>();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(context)) {
            ids.add(shortcut.getId());
        }
        return ids;
    }

    /** Publishes (or updates) the shortcut id; opening it hands navigationInfo to the launcher activity. */
    public void requestPermission(String id, String shortLabel, String longLabel, IntKey icon, int rank, NavigationInfo navigationInfo) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(context, "com.lanviren.taxi.passenger.view.PassengerLauncherActivity");
        for (Map.Entry<String, String> entry : navigationInfo.data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, icon.value))
                .setRank(rank)
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
    }

    /** Removes the shortcut id (a saved place's that is published no more). */
    @Override
    public void send(String id) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList(id));
    }
}
