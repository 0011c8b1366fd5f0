/*
 * A Callable that reads the domain fields that FieldSetterAction writes on a FallbackUrlHelper.
 * Kind 0 returns the primary as an Optional, empty when the field is null. Any other kind returns
 * an EtaPair of primary then secondary.
 */
package app.cache2;

import java.util.Optional;

import java.util.concurrent.Callable;

import app.tuple.EtaPair;

import app.payment3.EntityId;

import dns.url.FallbackUrlHelper;

public final class SelectionCallable implements Callable
{
    public final int kind;
    public final FallbackUrlHelper owner;
    
    public SelectionCallable(final FallbackUrlHelper owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object call() {
        switch (this.kind) {
            // Default comes first in the source but still matches only kinds other than 0.
            default: {
                final FallbackUrlHelper owner = this.owner;
                final EntityId primary = (EntityId)owner.activePrimaryDomain;
                final EntityId secondary = (EntityId)owner.activeSecondaryDomain;
                return new EtaPair(primary, secondary);
            }
            case 0: {
                return Optional.ofNullable((EntityId)this.owner.activePrimaryDomain);
            }
        }
    }
}
