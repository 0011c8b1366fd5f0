/*
 * Helpers for Money, whose Long amount is held in hundredths of a unit, as amountAsDouble's
 * division by 100 shows. Addition and subtraction keep the currency and reject mixed currencies
 * with IllegalArgumentException. toRoundedAmount builds on amountAsDouble, and convertDistance
 * rescales a distance for a measurement system.
 */
package app.util4;

import java.math.BigDecimal;

import app.payment3.Currency2;
import app.payment3.Money;
import app.payment3.UnitSystem;

public abstract class MoneyUtils
{
    public static final int ZERO = 0;

    static
    {
        new BigDecimal(100D);
    }

    /**
     * A null operand returns the other one unchanged as the same instance, so two nulls give null.
     * Currencies are compared by identity; e.g. 150 plus 250 in one currency gives a new Money of
     * 400.
     */
    public static Money addMoney(Money M, Money N)
    {
        Money S;

        if (M == null)
            S = N;
        else
        {
            if (N == null)
                S = M;
            else
            {
                Currency2 uC = M.currency;
                Currency2 vC = N.currency;

                if (uC != vC)
                {
                    String message = "Different currencies of processed money. (" + uC + " != " + vC + ")";
                    throw new IllegalArgumentException(message);
                }

                S = new Money(M.amount + N.amount, uC);
            }
        }

        return S;
    }

    /**
     * Two nulls are equal. Otherwise currencies are compared by identity and amounts by value
     * through equals.
     */
    public static boolean moneyEquals(Money x, Money y)
    {
        boolean equal =
            (x == y);

        if (!equal)
        {
            equal = (x != null) && (y != null);

            if (equal)
            {
                equal =
                    (x.currency == y.currency);

                if (equal)
                    equal = x.amount.equals(y.amount);
            }
        }

        return equal;
    }

    /**
     * Converts to whole units through amountAsDouble, then, for a few currencies chosen by enum
     * position, cuts the amount down to a multiple of a divisor. Other currencies pass through
     * unrounded, and null money, a null amount or a null currency give null or the unrounded
     * value.
     */
    public static Double toRoundedAmount(Money M)
    {
        Double a = null;

        if (M != null)
        {
            a = amountAsDouble(M);
            Currency2 C = M.currency;

            if ((a != null) && (C != null))
            {
                // -1 marks currencies that are left unrounded.
                double divisor = -1;

                switch(C.ordinal())
                {
                    case 0:
                    case 1:
                    case 20:
                    case 122:
                        divisor = 1D;
                        break;

                    case 24:
                        divisor = 1000D;
                        break;

                    case 165:
                        divisor = 0.1D;
                        break;

                    default:
                    {
                    }
                }

                if (divisor > 0)
                {
                    // Only amounts larger than the divisor are cut, so 0.75 with divisor 1 stays
                    // 0.75 and negative amounts are never changed.
                    boolean round =
                        (a > divisor);

                    if (round)
                    {
                        // Building the BigDecimals from Double.toString keeps decimal values such
                        // as 0.1 exact, so the remainder carries no binary fraction error.
                        // Example: 1234.56 with divisor 1 leaves a remainder of 0.56 and gives
                        // 1234.0, and 12345.0 with divisor 1000 gives 12000.0.
                        String sDivisor =
                          Double.toString(divisor);

                        BigDecimal bDivisor =
                            new BigDecimal(sDivisor);

                        String sA =
                            Double.toString(a);

                        BigDecimal b =
                            new BigDecimal(sA);

                        BigDecimal bR =
                            b.remainder(bDivisor);

                        a = b.subtract(bR).doubleValue();
                    }
                }
            }
        }

        return a;
    }

    /**
     * Null money or a null currency gives null; otherwise the result is the currency's toString.
     */
    public static String currencyCode(Money M)
    {
        String currencyCode = null;

        Currency2 C = (M == null) ? null : M.currency;

        if (C != null)
            currencyCode = C.toString();

        return currencyCode;
    }

    /**
     * Divides the value by the multiplier for the given system and rounds it with Math.round.
     * Example: 1000 with the ordinal-1 system becomes 1000 / 0.62137… ≈ 1609.34, which rounds to
     * 1609, while ordinal 0 leaves it unchanged. Any other ordinal throws RuntimeException, and a
     * null system throws NullPointerException.
     */
    public static long convertDistance(long meters, UnitSystem measurementSystem)
    {
        long converted = meters;

        double multiplier;

        switch (measurementSystem.ordinal())
        {
            case 1:
            {
                multiplier = 0.6213727366498067D;
                break;
            }

            case 0:
            {
                multiplier = 1D;
                break;
            }

            default:
            {
                String message = "Unknown measurement: " + measurementSystem;
                throw new RuntimeException(message);
            }
        }

        double d = converted / multiplier;

        converted =
          Math.round(d);

        return converted;
    }

    /**
     * A null subtrahend returns uM itself. Otherwise uM must be non-null and in the same currency,
     * or IllegalArgumentException is thrown; e.g. 500 minus 200 gives 300, and the result may be
     * negative.
     */
    public static Money subtractMoney(Money uM, Money sM)
    {
        Money D;

        if (sM == null)
            D = uM;
        else
        {
            Currency2 uC = uM.currency;
            Currency2 sC = sM.currency;

            if (uC != sC)
            {
                String s =
                    "Different currencies of processed money. (" + uC + " != " + sC + ")";

                throw new IllegalArgumentException(s);
            }

            D = new Money(uM.amount - sM.amount, uC);
        }

        return D;
    }

    /**
     * Null money or a null amount gives null; e.g. 1234 becomes 12.34.
     */
    public static Double amountAsDouble(Money m)
    {
        Double a = null;

        if (m != null)
        {
            Long A = m.amount;

            if (A != null)
                a = A / 100D;
        }

        return a;
    }
}
