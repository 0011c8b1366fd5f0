/*
 * Maps an Optional EntityId to a tips tag string. A present id gives its text followed by
 * "_defaultTipsTag", and an absent one gives "defaultTipsTag". Both values of mode compute the
 * same result.
 */
package app.screen.bindings;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

import app.payment3.EntityId;

public final class TipsTagMapper implements Function {
    public final int mode;

    public final AppComponent store;

    public TipsTagMapper(AppComponent appComponent, int i) {
        this.mode = i;
        this.store = appComponent;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        // A null input makes orElse throw NullPointerException; an empty Optional is the absent
        // case.
        Optional<EntityId> optional = (Optional) obj;
        switch (i) {
            case 0:
                this.store.getClass();
                EntityId id = optional.orElse(null);
                // For an id whose toString is "42", the result is "42_defaultTipsTag".
                return id != null ? id.toString().concat("_defaultTipsTag") : "defaultTipsTag";
            default:
                AppComponent appComponent = this.store;
                appComponent.getClass();
                EntityId id2 = optional.orElse(null);
                return id2 != null ? id2.toString().concat("_defaultTipsTag") : "defaultTipsTag";
        }
    }
}
