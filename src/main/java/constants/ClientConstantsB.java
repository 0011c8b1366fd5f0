/*
 * Holds one shared ConstantSetB, created once at class initialization, returned by ConstantsLoader
 * for iterator 1.
 */
package constants;

import app.constants.impl.ConstantSetB;

public abstract class ClientConstantsB {

	public static final ConstantSetB instance = new ConstantSetB();
}
