package dto;

/**
 * Which of the payer's fields a payment method requires before it can be used.
 */
public final class FieldRequirements {
    public boolean requiresFirstName;
    public boolean requiresLastName;
    public boolean requiresEmail;
    public boolean requiresPhone;
    public boolean requiresAddress;
    public boolean requiresCity;
    public boolean requiresPostalCode;
    public boolean requiresCountry;
}
