// Stand-in for FIAM's DisplayCallbacksImpl (firebase-inappmessaging internals, not served): the events manager (f) and message (h) of one shown message.
package A5;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class r_2 {
    public final EventsManager f;
    public final Message h;

    public r_2(EventsManager f, Message h) {
        this.f = f;
        this.h = h;
    }

    /** The message: its campaign metadata (b). */
    public static final class Message {
        public final Metadata b;
        public final String campaignId;

        public Message(String campaignId, Metadata b) {
            this.campaignId = campaignId;
            this.b = b;
        }
    }

    /** Campaign metadata: whether it is a test message (b). */
    public static final class Metadata {
        public final boolean b;

        public Metadata(boolean b) {
            this.b = b;
        }
    }

    /** The registered developer listeners: by click (c) and dismiss (b). */
    public static final class ListenerManager {
        public final Map<Object, Object> c = new LinkedHashMap<>();
        public final Map<Object, Object> b = new LinkedHashMap<>();
    }

    /** The metrics logger: its installations api (c), listener manager (f) and executor (g). */
    public static final class EventsManager {
        public final Object c;
        public final ListenerManager f;
        public final Executor g;
        /** The events logged, newest last. */
        public final java.util.List<String> logged = new java.util.ArrayList<>();

        public EventsManager(Object installations, ListenerManager f, Executor g) {
            this.c = installations;
            this.f = f;
            this.g = g;
        }

        /** Logs an event of the message; fromUser tells whether the user caused it. */
        public void c(Message message, String event, boolean fromUser) {
            synchronized (logged) {
                logged.add(event + ":" + message.campaignId + (fromUser ? ":user" : ""));
            }
        }
    }
}
