package source;

import api.AccountApi;
import app.api.ApiService;
import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

/**
 * The account API as a service a ServiceHolder hands out, with the ids it works for as they
 * change.
 */
public final class ApiProvider implements ApiService {
    public final AccountApi api;
    public final Observable<Optional<EntityId>> ids;

    public ApiProvider(AccountApi api, Observable<Optional<EntityId>> ids) {
        this.api = api;
        this.ids = ids;
    }

    @Override
    public Observable<Optional<EntityId>> changes() {
        return ids;
    }
}
