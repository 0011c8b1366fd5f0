/*
 * List item for a saved payment card: it wraps CardData together with a primary and a secondary
 * text. Equality and hash code depend only on the card's id. It derives the labels shown in the
 * row: a brand abbreviation with the masked last four digits, the expiry, and a full label that
 * combines the brand name with that mask.
 */
package app.payment.card;

import app.core.io.Entity;

import app.payment2.PaymentAccountStatus;

import app.payment3.CardType2;

import app.util.StringUtils;

import app.util4.CollectionUtils;

public final class CardItem extends Entity
{

    public final String primaryText;
    public final String secondaryText;

    public final boolean isAcceptedPending()
    {
        return ((CardData)super.data).status == PaymentAccountStatus.ACCEPTED_PENDING;
    }

    /**
     * Another CardItem is equal when its card id matches, so both ids must be non-null. Other
     * objects fall back to the superclass's equals.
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
        return cardata2.id.equals(cardata1.id);
    }

    public final String getBrandAndMask()
    {
        CardData cardata = (CardData)super.data;
        String lastFour = cardata.lastFour;
        CardType2 cardType;
        if(cardata.brand == null)
        {
            cardType = null;
        } else
        {
            // An unknown code or a missing brand leaves cardType null, and the label is then the
            // mask alone.
            cardType = CardType2.fromCode(cardata.brand.code);
        }
        String brandLabel;
        if(cardType == null)
        {
            brandLabel = null;
        } else
        {
            // Ordinals 0 to 10 and 12 map to fixed abbreviations; 11 and any higher ordinal use
            // the enum's toString. For example, ordinal 1 with last four "4242" gives "MC" joined
            // by a space to "* 4242".
            switch(cardType.ordinal())
            {
            default:
                brandLabel = cardType.toString();
                break;

            case 0:
                brandLabel = "VISA";
                break;

            case 1:
                brandLabel = "MC";
                break;

            case 2:
                brandLabel = "AMEX";
                break;

            case 3:
                brandLabel = "DISC";
                break;

            case 4:
                brandLabel = "JCB";
                break;

            case 5:
                brandLabel = "CARTE";
                break;

            case 6:
                brandLabel = "DINR";
                break;

            case 7:
                brandLabel = "LASER";
                break;

            case 8:
                brandLabel = "MSTR";
                break;

            case 9:
                brandLabel = "SOLO";
                break;

            case 10:
                brandLabel = "SWTCH";
                break;

            case 12:
                brandLabel = "BELKART";
                break;
            }
        }
        if(brandLabel == null)
        {
            brandLabel = StringUtils.concat("* ", lastFour);
        } else
        {
            brandLabel = StringUtils.join(brandLabel, " ", StringUtils.concat("* ", lastFour));
        }
        return brandLabel;
    }

    public final String getExpiry()
    {
        CardData cardata = (CardData)super.data;
        String s = cardata.expMonth;
        String s1 = cardata.expYear;
        // An expiry is produced only when both month and year are non-empty, joined by "/".
        // Otherwise it is null.
        if(CollectionUtils.isNotEmpty(s) && CollectionUtils.isNotEmpty(s1))
        {
            s = StringUtils.join(s, "/", s1);
        } else
        {
            s = null;
        }
        return s;
    }

    public final String getFullLabel()
    {
        Object obj = (CardData)super.data;
        if(((CardData) (obj)).brand == null)
        {
            obj = "";
        } else
        {
            // The brand's toString with underscores turned into spaces. This is joined by "_" to
            // getBrandAndMask, and with no brand the first part is empty.
            obj = ((CardData) (obj)).brand.toString().replace('_', ' ');
        }
        return StringUtils.join(((String) (obj)), "_", getBrandAndMask());
    }

    public final String getMaskedNumber()
    {
        return StringUtils.concat("* ", ((CardData)super.data).lastFour);
    }

    public final int hashCode()
    {
        // Matches equals: cards with the same id hash alike.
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
