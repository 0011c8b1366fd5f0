/*
 * Callback that receives a single result as an ArrayList.
 */
package callbacks;

import java.util.ArrayList;

public interface ListCallback {
    void onResult(ArrayList arrayList);
}
