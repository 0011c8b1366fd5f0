/*
 * Chooses the sound that a notification channel plays, from its channel id.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import app.logging.Logger;

public abstract class NotificationSounds {

    public static final Logger log = Logger.forClass(NotificationSounds.class);
    public static final String[] defaultChannelIds = new String[]{"channel_default",
            "channel_default_custom_sound"};

    /**
     * Every notification channel that the application creates at startup, each with its own sound.
     */
    public static final String[] channelIds = new String[]{"pre_booking_channel",
            "asap_booking_channel", "channel_status_change", "channel_default",
            "channel_default_custom_sound"};

    public static Uri getSoundUri(Context context, String channelId) {
        Uri soundUri;
        switch (channelId){
            case "asap_booking_channel": {
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/asap_booking");
            }break;
            case "pre_booking_channel": {
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/pre_booking");
            }break;
            case "channel_default_custom_sound": {
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/default_sound");
            }break;
            case "channel_status_change":
                return Uri.EMPTY;
            default:
                return Settings.System.DEFAULT_NOTIFICATION_URI;
        }
        return soundUri;
    }
}
