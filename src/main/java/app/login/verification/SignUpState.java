package app.login.verification;

/** What the sign-up flow knows so far: the pickup, whose address is null until one is found. */
public final class SignUpState {
    public final Pickup pickup = new Pickup();

    public static final class Pickup {
        public String address;
    }
}
