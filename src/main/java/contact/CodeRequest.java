package contact;

import app.logging.Logger;
import app.payment3.DeliveryChannel;
import app.util.func.TriFunction;

/**
 * One way of sending the sign-in code: the channel it goes by, the contact it goes to and the
 * sender that sends it (address, channel and code in, a Maybe out). When it fails, parent is
 * tried in its place and takes over its target.
 */
public final class CodeRequest {

    /** The contact the code is sent to. */
    public interface Target {
        String getAddress();
    }

    /** The country a phone number is entered for. */
    public interface Country {
        String getDialCode();
    }

    public final Logger logger = Logger.getLogger(CodeRequest.class);
    public DeliveryChannel channel;
    public Target target;
    public TriFunction sender;
    public CodeRequest parent;
    /** The country picked for the phone number, and where the entered number goes (field name, value). */
    public Country country;
    public java.util.function.BiConsumer consumer;
}
