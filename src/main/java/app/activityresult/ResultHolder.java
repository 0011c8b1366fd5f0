/*
 * Holds one mutable, publicly assigned ContractCallback reference, null until set.
 */
package app.activityresult;

import app.contracts.ContractCallback;

public final class ResultHolder {
   public ContractCallback callback;
}
