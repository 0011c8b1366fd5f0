/*
 * Returns a fixed value chosen by kind: kind 0 gives an empty Maybe, and any other kind, negative
 * included, gives UpdateResult.OPENED_STORE.
 */
package itemlist;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;

import app.update.UpdateResult;

public final class StoreStateSupplier implements Supplier {

  public final int kind;

  public StoreStateSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0:
        return MaybeEmpty.INSTANCE;

      default:
        return UpdateResult.OPENED_STORE;
    }
  }
}
