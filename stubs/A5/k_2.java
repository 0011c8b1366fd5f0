// Stand-in for FIAM's stream-manager lambdas (firebase-inappmessaging internals, not served): 11 keeps an installation with an id and token, 12 logs a fetched response, 13 logs a fetch error.
package A5;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

public final class k_2 implements Predicate<Object>, Consumer<Object> {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        e_2 installation = (e_2) value;
        return installation.a != null && !installation.a.isEmpty() && installation.b != null
                && installation.b.a != null && !installation.b.a.isEmpty();
    }

    @Override
    public void accept(Object value) {
        if (kind == 13) {
            E.n_2.j("Service fetch error: " + ((Throwable) value).getMessage());
        } else {
            E.n_2.j("Successfully fetched campaigns: " + value);
        }
    }
}
