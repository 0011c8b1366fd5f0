/*
 * Wraps a message with an integer selector so that it can be formatted as text later. formatTo
 * switches on the selector, casts the target to the class tied to that selector, and calls that
 * class's own describe method in the default mode. Selector 1 instead prints an Envelope's
 * messages, one per line. The selector must agree with the target's class, because a mismatch
 * fails at the cast. Any selector without its own case, 29 included, is treated as a
 * PartyLocationNotification.
 */
package app.payment3;

import java.util.List;
import app.proto3.Message2;
import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;

public final class MessageDispatcher implements Formattable {

    /**
     * Chooses the case in formatTo; for example, DomainSettingsResponse passes 0 and
     * MergeAccountRequest passes 18.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen selector casts to.
     */
    public final Message2 target;

    public MessageDispatcher(Message2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void formatTo(final MessageBuilder to) {
        // Fields are read only when formatTo runs, so the output shows the target as it is at
        // formatting time, not at construction.
        switch (type) {
            case 0:
                ((DomainSettingsResponse) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 1: {
                final Envelope envelope = (Envelope) target;
                final List messages = envelope.messages;
                // A null list counts as empty, which gives just "Envelope: {", a newline and "}".
                final int numMessages = messages == null ? 0 : messages.size();
                to.writeText("Envelope: {\n");
                for (int i = 0; i < numMessages; i++) {
                    // Labels count up from envelopeId: with envelopeId 5 and two messages, the
                    // lines start env#5 and env#6.
                    to.buffer.append("env#").append(envelope.envelopeId + i);
                    // One flag covers the whole envelope, so every line gets the same -req or -msg
                    // suffix.
                    to.writeText(envelope.request ? "-req: " : "-msg: ");
                    Message2 message = (Message2) envelope.messages.get(i);
                    // A null entry prints a placeholder instead of failing, so the remaining
                    // entries are still printed.
                    if (message == null) {
                        to.writeText("<null>");
                    } else {
                        message.describeTo(to, StateProvider.DEFAULT_MODE);
                    }
                    to.writeText("\n");
                }
                to.writeText("}");
                break;
            }
            case 2:
                ((PaymentAccountResponseData) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 3:
                ((MpesaAccountResponse) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 4:
                ((FawryAccountResponseData) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 5:
                ((MtnAccountResponseData) target).describeFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 6:
                ((GoPayPaymentResponse) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 7:
                ((Payment) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 8:
                ((MpesaPaymentResponseData) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 9:
                ((FawryPaymentResponseData) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 10:
                ((MtnPaymentResponseData) target).describeFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 11:
                ((NearbyPlacesRequest) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 12:
                ((NearbyPlacesResponse) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 13:
                ((NearbyPlaceDetailsRequest) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 14:
                ((NearbyPlaceDetailsResponse) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 15:
                ((GeneralOperationResponse) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 16:
                ((GeocodeResponse) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 17:
                ((GenerateFollowLinkResponse) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 18:
                ((MergeAccountRequest) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 19:
                ((LocalizedString) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 20:
                ((FeeValue) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 21:
                ((Fee) target).describeFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 22:
                ((GeoApiRequest) target).appendTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 23:
                ((GeoResponse) target).appendTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 24:
                ((Money) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 25:
                ((Polygon) target).describe(to, StateProvider.DEFAULT_MODE);
                break;
            case 26:
                ((PuidList) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 27:
                ((Area) target).printTo(to, StateProvider.DEFAULT_MODE);
                break;
            case 28:
                ((RegionMessage) target).appendFields(to, StateProvider.DEFAULT_MODE);
                break;
            case 30:
                ((IdentifiedMessageEntry) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
            // Reached by selector 29 and by any selector without a case above; the target must
            // then be a PartyLocationNotification.
            default:
                ((PartyLocationNotification) target).describeTo(to, StateProvider.DEFAULT_MODE);
                break;
        }
    }
}
