/*
 * Holds one public HashMap that callers access directly, with no locking.
 */
package messaging.store;

import java.util.HashMap;

public final class InvitationCache {
    public final HashMap invitations = new HashMap();
}
