/*
 * Builds a new object on every get() call, chosen by kind: 0 gives an IndexStore, 1 a
 * FiamViewHolder and 2 a FiamWindowHelper.
 */
package app.location2;

import app.fiam.FiamComponent;
import app.fiam.FiamViewHolder;
import fiamdisplay.FiamWindowHelper;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    public final int kind;

    public ProviderFactory(int id) {
        this.kind = id;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new IndexStore();

            case 1:
                return new FiamViewHolder();

            case 2:
                return new FiamWindowHelper();

            // Any other kind, negative ones included, yields a FiamComponent.
            default:
                return new FiamComponent();
        }
    }
}
