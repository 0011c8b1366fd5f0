package data;

import app.screen.bindings.SubscriptionHolder;

import cache.ShareCache;

/**
 * The referral share screen's data: the session's referrals, which the session's subscription
 * holder files by referral id as the server sends them.
 */
public final class ShareRepository {
    public final SubscriptionHolder holder;
    public final ShareCache cache;

    public ShareRepository(SubscriptionHolder holder) {
        this.holder = holder;
        this.cache = new ShareCache(holder.service);
    }
}
