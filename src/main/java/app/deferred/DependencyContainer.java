package app.deferred;

import javax.inject.Provider;

import java.util.Set;

/**
 * Hands out the dependencies of a component by key: one instance, the set of all instances, a
 * provider or a deferred one; the Class forms look up the unqualified key of that type.
 */
public interface DependencyContainer {
    Object get(Class type);

    Object getOne(DestinationAddressMode dependency);

    Set getSet(DestinationAddressMode dependency);

    Provider getProvider(DestinationAddressMode dependency);

    Deferred getDeferred(DestinationAddressMode dependency);

    Provider getProviderOf(Class type);

    Deferred getDeferredOf(Class type);
}
