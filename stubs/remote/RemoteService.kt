// Stand-in for a Play services API's internal service proxy (play-services internals): the remote interface a GMS client's calls go to.
package remote

import android.os.IBinder
import binder.BinderProxy

class RemoteService(remote: IBinder, descriptor: String) : BinderProxy(remote, descriptor)
