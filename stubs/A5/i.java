// Stand-in for FIAM's CampaignCacheClient (firebase-inappmessaging internals, not served): the cached campaign response.
package A5;

public final class i {
    public volatile r6.j_2 d;
}
