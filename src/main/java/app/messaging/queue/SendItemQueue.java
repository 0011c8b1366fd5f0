/*
 * LinkedList of SendItem used as the tracker's queue; pump and the actions cast the tracker's
 * queue to this type.
 */
package app.messaging.queue;

import java.util.LinkedList;

public final class SendItemQueue extends LinkedList<SendItem> {
}
