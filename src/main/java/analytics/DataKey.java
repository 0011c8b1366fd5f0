package analytics;

import javax.inject.Provider;
import messaging.store.ChatIndex;
import messaging.store.ContactCache;
import messaging.store.DraftCache;
import messaging.store.EntryCache;
import messaging.store.GroupCache;
import messaging.store.InvitationCache;
import messaging.store.MessageStore;
import messaging.store.PendingMessages;
import messaging.store.ReadStateCache;
import messaging.store.ReceiptCache;
import messaging.store.ThreadSafeCache;

/**
 * One provider class for many bindings; kind picks which new store get() builds. Kinds 10-20 are
 * the message stores that FeatureComponent wraps once each (RequestCodes.CODE_10..CODE_20) and
 * hands to the binders that read them.
 */
public final class DataKey implements Provider {

    public final int kind;

    public DataKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 10:
                // FlaggedRequestService's entries
                return new EntryCache();
            case 11:
                // ActionBinder's sessions
                return new MessageStore();
            case 12:
                // CollectionBinder's indexes
                return new ChatIndex();
            case 13:
                // LookupBinder's pending messages
                return new PendingMessages();
            case 14:
                // EntryRepository's concurrent cache
                return new ThreadSafeCache();
            case 15:
                // MaybeLookupBinder's contacts
                return new ContactCache();
            case 16:
                // MaybeLookupBinder2's groups
                return new GroupCache();
            case 17:
                // SingleLookupBinder's invitations
                return new InvitationCache();
            case 18:
                // MapLookupBinder's receipts
                return new ReceiptCache();
            case 19:
                // ItemStreamBinder's read states
                return new ReadStateCache();
            case 20:
                // RequestService's drafts
                return new DraftCache();
            default:
                // Kinds 21-29 (dispatch4.Constants, cache2.Presets) are built but never read; what
                // they provide is not in the tree.
                throw new IllegalStateException("No binding for data key " + kind);
        }
    }
}
