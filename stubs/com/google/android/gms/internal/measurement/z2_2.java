// Stand-in for play-services-measurement's repeated proto field (ProtobufList; measurement internals, not served): a list of nested parameters.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class z2_2 extends ArrayList<n1> {
}
