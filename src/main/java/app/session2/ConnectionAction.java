/*
 * Contract for a job that turns a MessageSender into a Completable.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;

import app.messaging.queue.MessageSender;

public interface ConnectionAction {
    Completable execute(MessageSender sender);
}
