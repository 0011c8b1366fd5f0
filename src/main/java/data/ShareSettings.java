package data;

import app.messages.BrandConfig;
import app.trips.Session;

/**
 * What the referral share screen shares besides the referral itself: the passenger app's name and
 * link, from the brand config the session keeps once signed in (Session.pendingMsg); null while
 * the session holds none.
 */
public final class ShareSettings {
    public final Session session;

    public ShareSettings(Session session) {
        this.session = session;
    }

    public final String appName() {
        BrandConfig config = (BrandConfig) this.session.pendingMsg;
        return config != null ? config.sharePassengerAppName : null;
    }

    public final String appLink() {
        BrandConfig config = (BrandConfig) this.session.pendingMsg;
        return config != null ? config.sharePassengerLink : null;
    }
}
