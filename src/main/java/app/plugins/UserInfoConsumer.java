/*
 * Writes identifiers of the session's user into the PreferenceWriter held in plugin.target,
 * ignoring the emitted value. Nothing is written when that writer, the phone number or the session
 * id is absent.
 */
package app.plugins;

import app.payment3.EntityId;
import app.payment3.User;
import app.support.PreferenceWriter;
import app.trips.Session;
import app.util4.CollectionUtils;

import hashing.Digest;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.StringUtils;

import text.Charsets;

/**
 * Writes user identifiers into preferences. kind 0 writes a phone key; any other value writes the
 * session id.
 */
public final class UserInfoConsumer implements Consumer<Object> {
    public final OrderTrackingPlugin plugin;
    public final Session session;
    public final int kind;

    public UserInfoConsumer(OrderTrackingPlugin plugin, Session session, int kind){
        this.kind = kind;
        this.plugin = plugin;
        this.session = session;
    }


    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                User info = (User) session.userInfo;
                if (info != null && CollectionUtils.isNotEmpty(info.phone)) {
                    // The phone number is prefixed before hashing, and only the first 16 hex
                    // characters of the digest are stored, so the raw number never goes into
                    // preferences.
                    byte[] bytes = StringUtils.concat("secret:", info.phone).getBytes(Charsets.DEFAULT);
                    String digest = CollectionUtils.toHex(new Digest(9).digest(bytes));
                    String result = digest.substring(0, 16);
                    PreferenceWriter context = (PreferenceWriter) plugin.target;
                    if (context != null) {
                        context.putPreference("USER_PHONE_KEY", result);
                    }
                }
                break;
            default:
                EntityId sessionId = session.sessionId;
                if (sessionId != null) {
                    PreferenceWriter preferenceWriter = (PreferenceWriter) plugin.target;
                    if (preferenceWriter != null) {
                        preferenceWriter.putPreference("USER_SESSION_ID_KEY", sessionId.toString());
                    }
                }
                break;
        }
    }


}
