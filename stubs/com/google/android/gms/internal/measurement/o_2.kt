// Stand-in for play-services-measurement's script value type (the measurement SDK's rule interpreter; measurement internals, not served): one value the interpreter handles.
package com.google.android.gms.internal.measurement

interface o_2
