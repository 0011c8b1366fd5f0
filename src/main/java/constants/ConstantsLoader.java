/*
 * A Callable that returns one of four shared constant sets on each call. The iterator picks the
 * set: 0 gives A, 1 gives B, 2 gives C, and any other value gives D.
 */
package constants;

import java.util.concurrent.Callable;

public final class ConstantsLoader implements Callable {

	public final int iterator;

	public ConstantsLoader(int iterator) {

		this.iterator = iterator;
	}

	@Override
	public final Object call() {
		Object constants;
		switch (iterator) {
		case 0:
			constants = ClientConstantsA.instance;
			break;
		case 1:
			constants = ClientConstantsB.instance;
			break;
		case 2:
			constants = ClientConstantsC.instance;
			break;
		// Any other value, such as 3 or a negative number, falls through to set D.
		default:
			constants = ClientConstantsD.instance;
			break;
		}

		return constants;
	}
}
