/*
 * Each get switches on kind, takes one value from each of the three providers and passes them,
 * cast to the types that kind expects, into one binder constructor; kinds 8 to 18 are handled and
 * any other fails with an AssertionError.
 */
package app.tasks;

import app.data.Repository;
import app.dispatch5.ActionModel;
import app.dispatch5.PaymentComponents;
import app.dispatch5.PaymentRequestState;
import app.location.ActionBinder;
import app.location.CollectionBinder;
import app.location.FlaggedRequestService;
import app.location.ItemStreamBinder;
import app.location.LookupBinder;
import app.location.MapLookupBinder;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;
import app.location.RequestService;
import app.location.SingleLookupBinder;
import app.location.SourceBinder;
import app.sync.SubjectFactory;
import dispatch.Dispatcher;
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

/**
 * Builds one of FeatureComponent's message binders, chosen by kind, from three providers: the
 * source the binder reads (mostly the payment repository), the message store it keeps its state in
 * (the RequestCodes caches) and the subject factory. Each get builds a new binder; FeatureComponent
 * wraps each supplier so that one is shared.
 */
public final class TokenSupplier implements Provider {
    /**
     * Selects the binder get builds; it is final and set at construction, so one instance always
     * builds the same binder type.
     */
    public final int kind;
    public final Provider source;
    public final Provider store;
    public final Provider factory;

    /**
     * The kind comes last in the parameters but is stored first; a provider that does not match
     * its kind shows up only as a ClassCastException when get runs.
     */
    public TokenSupplier(Provider source, Provider store, Provider factory, int kind) {
        this.kind = kind;
        this.source = source;
        this.store = store;
        this.factory = factory;
    }

    @Override
    public Object get() {
        // The providers are read in the order source, store, factory, because Java evaluates
        // arguments left to right, so a provider with side effects sees that order.
        switch (kind) {
            case 8:
                // Kind 8 pairs the repository with the entry cache; as in most kinds, the source
                // is read as the Repository.
                return new FlaggedRequestService((Repository) source.get(), (EntryCache) store.get(), (SubjectFactory) factory.get());
            case 9:
                // Here the store comes first and the session's action model second.
                return new ActionBinder((MessageStore) source.get(), (ActionModel) store.get(), (SubjectFactory) factory.get());
            case 10:
                return new CollectionBinder((Repository) source.get(), (ChatIndex) store.get(), (SubjectFactory) factory.get());
            case 11:
                return new LookupBinder((Repository) source.get(), (PendingMessages) store.get(), (SubjectFactory) factory.get());
            case 12:
                return new MaybeLookupBinder((Repository) source.get(), (ContactCache) store.get(), (SubjectFactory) factory.get());
            case 13:
                return new MaybeLookupBinder2((Repository) source.get(), (GroupCache) store.get(), (SubjectFactory) factory.get());
            case 14:
                return new SingleLookupBinder((Repository) source.get(), (InvitationCache) store.get(), (SubjectFactory) factory.get());
            case 15:
                return new MapLookupBinder((Repository) source.get(), (ReceiptCache) store.get(), (SubjectFactory) factory.get());
            case 16:
                // Kind 16 takes the payment request state as its source and a dispatcher in the
                // store slot, not a message cache.
                return new SourceBinder((PaymentRequestState) source.get(), (Dispatcher) store.get(), (SubjectFactory) factory.get());
            case 17:
                // Kind 17 reads the payment components instead of the repository.
                return new ItemStreamBinder((PaymentComponents) source.get(), (ReadStateCache) store.get(), (SubjectFactory) factory.get());
            case 18:
                return new RequestService((Repository) source.get(), (DraftCache) store.get(), (SubjectFactory) factory.get());
            default:
                // The constructor accepts any int, so a kind outside 8 to 18 fails here, on get,
                // and not when the supplier is built.
                throw new AssertionError(kind);
        }
    }
}
