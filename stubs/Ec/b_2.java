// Stand-in for CameraX's wrapping image reader proxy (androidx.camera:camera-core internals, not served): the reader its listeners are told about.
package Ec;

import D.K_2;

public class b_2 implements K_2 {
}
