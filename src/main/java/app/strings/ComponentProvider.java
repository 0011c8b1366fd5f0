/*
 * Reads the wrapped provider, casts its result by kind and returns one part of it: kinds 0 to 4
 * and the default expect a MainApplication, kind 5 a Session. Kinds 1 to 5 and the default
 * null-check what they return, while kind 0 only passes the application's network supplier result
 * to TextFormatter.discard and yields null. Each branch calls value.get() before
 * module.getClass(), so a null module fails only after the inner provider has run.
 */
package app.strings;

import app.context.ContextHolder;
import app.stream.StreamProvider;
import app.trips.Session;
import application.MainApplication;
import app.text.TextFormatter;
import checks.Checks;
import javax.inject.Provider;
import app.trips.ServiceConfig;

/** Provides values taken from the wrapped provider's result, selected by kind. */
public final class ComponentProvider implements Provider {
    public final int kind;
    public final LocalizedStrings module;
    /**
     * Its result must match the cast of the chosen kind, or get() throws ClassCastException.
     */
    public final Provider value;

    /**
     * The int argument becomes kind and inner becomes the field named value.
     */
    public ComponentProvider(LocalizedStrings module, Provider inner, int value) {
        this.kind = value;
        this.module = module;
        this.value = inner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    MainApplication application = (MainApplication) value.get();
                    module.getClass();
                    TextFormatter.discard(application.component.networkSupplier.get());
                    return null;
                }
            case 1:
                {
                    MainApplication application = (MainApplication) value.get();
                    module.getClass();
                    String text = (String) application.component.componentProvider.get();
                    Checks.checkNotNullProvided(text);
                    return text;
                }
            case 2:
                {
                    MainApplication application = (MainApplication) value.get();
                    module.getClass();
                    StreamProvider streamProvider = (StreamProvider) application.component.pushProvider.get();
                    Checks.checkNotNullProvided(streamProvider);
                    return streamProvider;
                }
            case 3:
                {
                    MainApplication application = (MainApplication) value.get();
                    module.getClass();
                    ContextHolder contextHolder = (ContextHolder) application.component.logFactory.get();
                    Checks.checkNotNullProvided(contextHolder);
                    return contextHolder;
                }
            case 4:
                {
                    MainApplication application = (MainApplication) value.get();
                    module.getClass();
                    Checks.checkNotNullProvided(application);
                    return application;
                }
            case 5:
                {
                    Session session = (Session) value.get();
                    module.getClass();
                    ServiceConfig handlers = session.handlers;
                    Checks.checkNotNullProvided(handlers);
                    return handlers;
                }
            // Kind 6, as FeatureComponent uses it, lands here: the MainApplication's dispatcher
            // Session, which kind 5 then reduces to its handlers.
            default:
                {
                    MainApplication application = (MainApplication) value.get();
                    module.getClass();
                    Session dispatcher = application.dispatcher;
                    Checks.checkNotNullProvided(dispatcher);
                    return dispatcher;
                }
        }
    }
}
