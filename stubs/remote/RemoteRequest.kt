// Stand-in for a Play services API's internal request callback interface (play-services internals): a binder interface sent along with a remote call.
package remote

import android.os.IInterface

interface RemoteRequest : IInterface
