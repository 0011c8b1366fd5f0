package attachments;

import app.payment3.MessageRegistry;
import app.payment3.MessageRegistry2;
import app.request.ExpandablePanel;

import java.util.HashSet;
import java.util.List;

/**
 * Builds the registry that an attached handler keeps on its connection: the protocol's messages
 * (MessageRegistry2) together with the payment messages (MessageRegistry); where both name an id,
 * the protocol's creator stands. (The connection reads with the session's WidgetRegistry.) The owner and the handler's types (null once the
 * handler detached) leave the registry the same.
 */
public final class AttachmentFactory {
    public static final AttachmentFactory INSTANCE = new AttachmentFactory();

    public final ExpandablePanel create(Class owner, List types) {
        MessageRegistry2 registry = new MessageRegistry2();
        MessageRegistry payments = new MessageRegistry();
        ((HashSet) registry.state).addAll((HashSet) payments.state);
        ((HashSet) registry.animator).addAll((HashSet) payments.animator);
        ((app.collections.IntMap) registry.view).putAllAbsent((app.collections.IntMap) payments.view);
        return registry;
    }
}
