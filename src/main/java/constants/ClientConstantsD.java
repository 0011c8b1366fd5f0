/*
 * Holds one shared ConstantSetD, created once at class initialization, returned by ConstantsLoader
 * for any other iterator.
 */
package constants;

import app.constants.impl.ConstantSetD;

public abstract class ClientConstantsD {

	public static final ConstantSetD instance = new ConstantSetD();
}
