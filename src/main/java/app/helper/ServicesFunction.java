package app.helper;

import app.payment3.EntityId;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * The first step of the personal data save (AccountEditViewModel, kind 0): the stored account's
 * id, if one was found before the save (an Optional), goes on to the step that sends the new data
 * through the syncer.
 */
public final class ServicesFunction implements Function {
    public final AppServices services;
    public final int kind;

    public ServicesFunction(AppServices services, int kind) {
        this.services = services;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object accountId) {
        return Single.just(accountId);
    }
}
