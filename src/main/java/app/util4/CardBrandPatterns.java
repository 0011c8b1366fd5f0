/*
 * Static lookup table from card type to a regular expression over the card number's digits, filled
 * once when the class is loaded. Each pattern pairs leading digits with a total length. The map is
 * a plain public HashMap, so every caller shares the same mutable instance.
 */
package app.util4;

import java.util.HashMap;
import java.util.regex.Pattern;

import app.payment3.CardType2;

/**
 * Common patterns used for identifying card types.
 */
public abstract class CardBrandPatterns {
	/**
	 * Map to store card types against their regular expression patterns.
	 */
	public static final HashMap<CardType2, Pattern> cardPatterns = new HashMap<>();

	static {
		// A 4 followed by 12 digits, plus 3 more optional digits, gives 13 or 16 digits in all;
		// for example, 4111111111111111 has 16.
		cardPatterns.put(CardType2.VISA, Pattern.compile("^4[0-9]{12}(?:[0-9]{3})?$"));
		// Always 16 digits: either 51 to 55 plus 14 digits, or a four-digit start from 2221
		// through 2720 plus 12 digits.
		cardPatterns.put(CardType2.MASTER_CARD,
			Pattern.compile("^5[1-5][0-9]{14}$|^2(?:2(?:2[1-9]|[3-9]\\d)|[3-6]\\d\\d|7(?:[01]\\d|20))\\d{12}$"));
		// A 34 or 37 prefix plus 13 digits gives 15 digits.
		cardPatterns.put(CardType2.AMERICAN_EXPRESS, Pattern.compile("^3[47][0-9]{13}$"));
		cardPatterns.put(CardType2.DINERS_CLUB_INTERNATIONAL, Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"));
		cardPatterns.put(CardType2.DISCOVER, Pattern.compile("^6(?:011|5[0-9]{2})[0-9]{12}$"));
		// A start from 3528 through 3589 plus 12 digits gives 16 digits.
		cardPatterns.put(CardType2.JCB, Pattern.compile("^35(?:2[89]|[3-8][0-9])[0-9]{12}$"));
		cardPatterns.put(CardType2.CARTE_BLANCHE, Pattern.compile("^389[0-9]{11}$"));
		cardPatterns.put(CardType2.MAESTRO, Pattern.compile("^(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15}$"));
		// The ranges overlap with MAESTRO. A 16-digit number starting 6304 matches both, since 12
		// trailing digits fit MAESTRO's 8 to 15 and LASER's 12 to 15.
		cardPatterns.put(CardType2.LASER, Pattern.compile("^(6304|6706|6709|6771)[0-9]{12,15}$"));
		cardPatterns.put(CardType2.SOLO, Pattern.compile("^(6334|6767)[0-9]{12}(?:[0-9]{2,3})?$"));
		cardPatterns.put(CardType2.SWITCH,
			Pattern.compile("^(4903|4905|4911|4936|6333|6759)[0-9]{12}(?:[0-9]{2,3})?|(564182|633110)[0-9]{10}(?:[0-9]{2,3})?$"));
		// A 62 prefix plus 14 to 17 digits gives 16 to 19 digits.
		cardPatterns.put(CardType2.UNIONPAY, Pattern.compile("^(62[0-9]{14,17})$"));
		// A leading 1 plus 14 digits gives 15 digits.
		cardPatterns.put(CardType2.UATP, Pattern.compile("^(1[0-9]{14})$"));
		cardPatterns.put(CardType2.RUPAY,
			Pattern.compile("^(508[5-9][0-9]{12})|(607[0-8][0-9]{12})|(6079[0-8][0-9]{11})|(6069[89][0-9]{11})|"
			+ "(6521[5-9][0-9]{11})|(652[2-5][0-9]{12})|(6531[0-4][0-9]{11})|(6530[0-9]{12})|(608[0-3][0-9]{12})"
			+ "|(6950[0-9]{12})$"));
		cardPatterns.put(CardType2.HIPERCARD, Pattern.compile("^(606282\\d{10}(\\d{3})?)|(3841([046])0\\d{13})$"));
		cardPatterns.put(CardType2.ELO,
			Pattern.compile("^((((636368)|(438935)|(636369)|(504175)|(451416)|(636297)|(506699))\\d{0,10})"
			+ "|((5067)|(4576)|(4011))\\d{0,12})$"));
		// A fixed six-digit prefix plus 10 digits gives 16 digits.
		cardPatterns.put(CardType2.CODENSA, Pattern.compile("^590712(\\d{10})$"));
	}
}
