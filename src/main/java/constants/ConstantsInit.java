/*
 * Class initialization passes four ConstantsLoader instances to PaymentFormatter.load in the order
 * 3, 0, 1, 2. It keeps the results for 0 and 1 as the two factories and reads
 * ConstantsVersion.value before the last call.
 */
package constants;

import app.constants.impl.ConstantsVersion;
import app.constants.loader.ConstantsFactory;
import formatting.PaymentFormatter;

public abstract class ConstantsInit {

	public static final ConstantsFactory firstFactory;
	public static final ConstantsFactory secondFactory;

	static {

		PaymentFormatter.load(new ConstantsLoader(3));

		firstFactory = PaymentFormatter.load(new ConstantsLoader(0));
		secondFactory = PaymentFormatter.load(new ConstantsLoader(1));

		int v = ConstantsVersion.value;

		PaymentFormatter.load(new ConstantsLoader(2));

	}


}
