/*
 * Holds one shared ConstantSetA, created once at class initialization, returned by ConstantsLoader
 * for iterator 0.
 */
package constants;

import app.constants.impl.ConstantSetA;

public abstract class ClientConstantsA {

	public static final ConstantSetA instance = new ConstantSetA();
}
