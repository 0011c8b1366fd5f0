// Stand-in for the old Places SDK's response listener (not served): the binder a places call's response goes to.
package app.remote;

import android.os.IInterface;

public interface ResponseCallback extends IInterface {
}
