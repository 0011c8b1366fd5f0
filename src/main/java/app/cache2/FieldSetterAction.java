/*
 * An RxJava Action that, when run, writes its stored EntityId into one of the two domain fields of
 * a FallbackUrlHelper, with the field picked by the kind given at construction.
 */
package app.cache2;

import io.reactivex.rxjava3.functions.Action;

import app.payment3.EntityId;

import dns.url.FallbackUrlHelper;

public final class FieldSetterAction implements Action
{
    public final int kind;
    public final FallbackUrlHelper owner;
    public final EntityId value;
    
    public FieldSetterAction(final FallbackUrlHelper owner, final EntityId value, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.activeSecondaryDomain = this.value;
                break;
            }
            // Any kind other than 0 sets the primary field, so kinds 1 and 7 behave the same.
            default: {
                this.owner.activePrimaryDomain = this.value;
                break;
            }
        }
    }
}
