/*
 * Holds one shared ConstantSetC, created once at class initialization, returned by ConstantsLoader
 * for iterator 2.
 */
package constants;

import app.constants.impl.ConstantSetC;

public abstract class ClientConstantsC {

	public static final ConstantSetC instance = new ConstantSetC();
}
