/*
 * Builds the tip stream: each content-source emission is mapped by TipsTagMapper and switched onto
 * a stream from the preference store, and that result is mapped by CheckoutLambdas(21).
 */
package app.instrument;

import app.content.ContentSource;
import app.payment.select.CheckoutLambdas;
import app.screen.bindings.TipsTagMapper;
import app.screen.bindings.MultiFunction;
import app.screen.bindings.ViewInflater;
import app.sync.PreferenceStore;

import io.reactivex.rxjava3.core.Observable;

import java.util.Arrays;
import java.util.List;

public final class TipsRepository {
    /**
     * Fractions rather than whole numbers: 0.05 means five percent, and zero is one of the
     * choices.
     */
    public static final List<Double> tipPercentages = Arrays.asList(new Double[]{Double.valueOf(0.0d), Double.valueOf(0.05d), Double.valueOf(0.1d), Double.valueOf(0.2d), Double.valueOf(0.3d)});
    public final ViewInflater state;

    public TipsRepository(ViewInflater viewInflater) {
        this.state = viewInflater;
    }

    public final Observable loadTips() {
        ViewInflater viewInflater = this.state;
        PreferenceStore preferenceStore = (PreferenceStore) viewInflater.preferenceStore;
        // switchMap drops the previous inner stream whenever the content source emits again, so
        // only the latest emission drives output.
        return ((ContentSource) viewInflater.contentSource).observe().map(new TipsTagMapper(viewInflater, 1)).switchMap(new MultiFunction(preferenceStore, 2)).map(new CheckoutLambdas(21));
    }
}
