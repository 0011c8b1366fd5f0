package app.core2;

import app.factory.CheckoutInteractor;
import javax.inject.Provider;
import app.session3.LocationProcessor;
import app.strings.LocalizedStrings3;

/**
 * The session's module of the object graph: the graph builder fills its bindings, and screens ask
 * it for the flow runner that opens their child screens.
 */
public final class ComponentFactory {
    public LocalizedStrings3 strings;
    /** Gives the session's reCAPTCHA client (the graph's binding 5 over the processor). */
    public Provider instanceSource;
    /** Gives the session's LocationProcessor (the instance the graph's bindings are made over). */
    public Provider processorSource;
    public Provider primaryValue;
    public Provider secondaryValue;
    public Object buttons;
    public Object dismissing;
    public Object context;
    /** The platform host's preference store, behind a SoftLazy. */
    public Object keyValueStore;
    /** The platform host's PermissionRequester, behind a SoftLazy. */
    public Object permissionRequesterLazy;
    public Object activityEvents;
    public Object root;

    /**
     * A flow runner over the session's controller registry, its view context and the platform host
     * that starts the activities.
     */
    public final CheckoutInteractor checkoutInteractor() {
        LocationProcessor processor = (LocationProcessor) processorSource.get();
        return new CheckoutInteractor(processor.registry, processor.appContext, processor.platformHost);
    }

    public final CheckoutInteractor interactor() {
        return checkoutInteractor();
    }

    public final CheckoutInteractor profileInteractor() {
        return checkoutInteractor();
    }

    public final CheckoutInteractor create() {
        return checkoutInteractor();
    }

    public final CheckoutInteractor createCheckoutInteractor() {
        return checkoutInteractor();
    }

    /** A new card formatter over the session's card store, from the session's binding graph, as the top-up screen asks for it. */
    public final app.cards.CardFormatter createFactory() {
        LocationProcessor processor = (LocationProcessor) processorSource.get();
        return processor.dispatcher.bindingComponent.createFactory();
    }
}
