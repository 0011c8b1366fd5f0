/*
 * Declares an observable stream, a ProfileDocument lookup by string id, and an account collection.
 */
package account.source;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collection;

import app.payment3.ProfileDocument;

public interface AccountSource {

    Observable observe();

    ProfileDocument getAccount(String accountId);

    Collection getAccounts();

}
