package app.payment.card;

import app.core.io.Entity;

import app.payment2.PaymentAccountStatus;

import app.payment3.CardType2;

import app.util.StringUtils;

import app.util4.CollectionUtils;

/**
 * List entry wrapping a saved card; identity is the card id, so equals and hashCode agree.
 */
public final class CardItem extends Entity
{

    public final String primaryText;
    public final String secondaryText;

    public final boolean isAcceptedPending()
    {
        return ((CardData)super.data).status == PaymentAccountStatus.ACCEPTED_PENDING;
    }

    /**
     * Non-CardItem arguments fall back to the inherited equality check.
     */
    public final boolean equals(Object obj)
    {
        boolean flag = obj instanceof CardItem;
        if(!flag)
        {
            return super.equals(obj);
        }
        CardItem carditem = (CardItem)obj;
        CardData cardata1 = (CardData)super.data;
        CardData cardata2 = (CardData)carditem.data;
        // Two items are equal when their card ids match, whatever their display texts are.
        return cardata2.id.equals(cardata1.id);
    }

    /**
     * Builds "BRAND * 1234"; with no brand or an unknown code it is just "* 1234".
     */
    public final String getBrandAndMask()
    {
        CardData cardata = (CardData)super.data;
        String s = cardata.lastFour;
        CardType2 s1;
        if(cardata.brand == null)
        {
            s1 = null;
        } else
        {
            s1 = CardType2.fromCode(cardata.brand.code);
        }
        String obj;
        if(s1 == null)
        {
            obj = null;
        } else
        {
            // Cases follow CardType2 declaration order; reordering that enum changes these labels,
            // and ordinal 11 falls to toString().
            switch(s1.ordinal())
            {
            default:
                obj = s1.toString();
                break;

            case 0:
                obj = "VISA";
                break;

            case 1:
                obj = "MC";
                break;

            case 2:
                obj = "AMEX";
                break;

            case 3:
                obj = "DISC";
                break;

            case 4:
                obj = "JCB";
                break;

            case 5:
                obj = "CARTE";
                break;

            case 6:
                obj = "DINR";
                break;

            case 7:
                obj = "LASER";
                break;

            case 8:
                obj = "MSTR";
                break;

            case 9:
                obj = "SOLO";
                break;

            case 10:
                obj = "SWTCH";
                break;

            case 12:
                obj = "BELKART";
                break;
            }
        }
        if(obj == null)
        {
            obj = StringUtils.concat("* ", s);
        } else
        {
            obj = StringUtils.join(obj, " ", StringUtils.concat("* ", s));
        }
        return obj;
    }

    /**
     * Gives "MM/YY"-style text only when both parts are non-empty, otherwise null.
     */
    public final String getExpiry()
    {
        CardData cardata = (CardData)super.data;
        String s = cardata.expMonth;
        String s1 = cardata.expYear;
        if(CollectionUtils.isNotEmpty(s) && CollectionUtils.isNotEmpty(s1))
        {
            s = StringUtils.join(s, "/", s1);
        } else
        {
            s = null;
        }
        return s;
    }

    /**
     * Brand name with underscores turned into spaces, then "_" and the brand-and-mask text; with
     * no brand the first part is empty.
     */
    public final String getFullLabel()
    {
        Object obj = (CardData)super.data;
        if(((CardData) (obj)).brand == null)
        {
            obj = "";
        } else
        {
            obj = ((CardData) (obj)).brand.toString().replace('_', ' ');
        }
        return StringUtils.join(((String) (obj)), "_", getBrandAndMask());
    }

    public final String getMaskedNumber()
    {
        return StringUtils.concat("* ", ((CardData)super.data).lastFour);
    }

    /**
     * Hashes the card id only, matching equals.
     */
    public final int hashCode()
    {
        return ((CardData)super.data).id.hashCode();
    }

    public CardItem(CardData cardata, String s, String s1)
    {
        super(cardata);
        primaryText = s;
        secondaryText = s1;
    }

    /** The card's key in the saved cards' index (its full label), which the card's row is selected and deleted by. */
    public final String id()
    {
        return getFullLabel();
    }

    /** Whether the card is the passenger's default one. */
    public final boolean isDefault()
    {
        return ((CardData)super.data).isDefault;
    }

    /** The row's main text. */
    public final String title()
    {
        return primaryText;
    }

    /** The row's second text. */
    public final String subtitle()
    {
        return secondaryText;
    }
}
