package app.proto2;

import io.reactivex.rxjava3.core.MaybeSource;

/**
 * A widget whose result, once it has one, is observed by the flow that shows it (ValueMapper
 * kind 17).
 */
public interface ViewWidget {
    MaybeSource observeResult();
}
