package topup;

/**
 * The payer's fields entered for a top-up; a field left empty stays null.
 */
public final class TopUpFields {
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String address;
    public String city;
    public String postalCode;
    public String country;
}
