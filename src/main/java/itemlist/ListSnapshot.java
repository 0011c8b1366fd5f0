package itemlist;

import app.messages.ClientEtaMessage;
import app.messages.DriverSession;
import app.payment3.EntityId;
import app.util4.CollectionUtils;

import app.state.DriverSessionState;
import app.state.SessionState;

import java.util.ArrayList;
import java.util.List;

/**
 * Session state built from one ETA message, holding one driver session state per driver session in message
 * order.
 */
public final class ListSnapshot extends SessionState {

    public final EntityId stateId;
    public final ArrayList<DriverSessionState> items = new ArrayList<>();
    /** The ETA message this state was built from, under the name the booking screen reads it by. */
    public final ClientEtaMessage eta;

    public ListSnapshot(ClientEtaMessage message) {
        this.message = message;
        this.eta = message;
        stateId = message.etaId;
        // The driver sessions go through CollectionUtils.toList before the loop, and each becomes
        // one entry.
        for (DriverSession driverSession : (List<DriverSession>) CollectionUtils.toList(message.driverSessions)) {
            items.add(new DriverSessionState(driverSession));
        }
    }
}
