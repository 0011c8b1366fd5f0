/*
 * Handles one received message when the deferred Completable from ReminderMapper is subscribed,
 * and dispatches on message id. Id 2 envelopes are acknowledged and queued. Id 3 acks go to the
 * loop's closed subject. Id 4 responses and unknown ids become EnvelopeHandler jobs on the loop
 * inbox. Id 6 pings are answered at once with a pong. Id 7 pongs feed clock sync. The result is an
 * error for an uninitialized message, the sync job's Completable for a valid pong, and empty
 * otherwise.
 */
package app.session2;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;

import java.util.List;

import app.payment3.AckRequest;
import app.payment3.Envelope;
import app.payment3.Ping;
import app.payment3.Pong;
import app.presentation2.ErrorHandler;
import app.proto3.Message2;
import app.logging.Logger;
import app.util.ConnectionInfo;
import app.format2.Formatter;

public final class MessageHandler implements Supplier {
    public final ConnectionHandler loop;
    public final Message2 message;
    public final ConnectionInfo connection;
    public final long receivedAt;

    public MessageHandler(ConnectionHandler loop, Message2 message, ConnectionInfo connection, long receivedAt) {
        this.loop       = loop;
        this.message    = message;
        this.connection = connection;
        this.receivedAt = receivedAt;
    }

    @Override
    public final Object get() {
        ConnectionHandler loop = this.loop;
        Logger logger = loop.logger;
        Message2 message = this.message;
        ConnectionInfo connection = this.connection;

        // A null message is only logged and completes empty, so the loop keeps running.
        if (message == null) {
            String msg = "A null message is received from connection " + connection;
            logger.error(msg);
        } else {
            // An uninitialized message returns an error Completable. ReminderMapper mode 1 turns
            // that error into a log entry.
            if (!message.isInitialized()) {
                String errorMsg = Formatter.concat(
                        "Not initialized message received from connection ",
                        String.valueOf(connection),
                        ": ",
                        String.valueOf(message)
                );
                Exception exception = new Exception(errorMsg);
                return new CompletableError(exception);
            }

            int messageId = message.getId();

            ReminderSettings reminderManager = loop.inbox;

            if (messageId == 2) {
                Envelope envelope = (Envelope) message;

                List messages = envelope.messages;
                if (messages != null) {
                    // Acknowledges the last message in the batch. For example, envelopeId 100 with
                    // 3 messages acks 102; an empty list acks 99. The ack goes out before the
                    // envelope job is queued.
                    long lastMessageId = envelope.envelopeId + messages.size() - 1;

                    AckRequest ack = new AckRequest();
                    ack.ackId = lastMessageId;
                    connection.send(ack);

                    EnvelopeHandler handler = new EnvelopeHandler(1, envelope, connection);
                    reminderManager.enqueue(handler);
                } else {
                    // An envelope with a null list is logged but neither acknowledged nor queued.
                    String errMsg = "Null messages are received in the envelope: " +
                            envelope + " from connection " + connection;
                    logger.error(errMsg);
                }
            } else if (messageId == 3) {
                Long ackId = ((AckRequest) message).ackId;
                // The acknowledged id is published to the loop's closed subject.
                loop.closed.onNext(ackId);
            } else if (messageId == 4) {
                // Responses use ResponseJob mode 0, which unpacks a ResponseEnvelope, and get the
                // onResponseReceivedCRx log prefix.
                ResponseJob responseJob = new ResponseJob(message, 0);
                MessageLogSupplier logSupplier = new MessageLogSupplier(message, 0);
                EnvelopeHandler handler = new EnvelopeHandler(0, responseJob, logSupplier);
                reminderManager.enqueue(handler);
            } else {
                // The arrival time is taken from TimedMessage creation, not from the moment this
                // handler runs.
                long currentTime = this.receivedAt;

                if (messageId == 6) {
                    Long pingTime = ((Ping) message).time;

                    Pong pong = new Pong();
                    // The pong echoes the ping's own time and adds this side's arrival time.
                    pong.pingTime = pingTime;
                    pong.time = currentTime;

                    // The pong goes out over the loop's current connection
                    ((ConnectionInfo) loop.currentConnection.get()).send(pong);
                    return CompletableEmpty.INSTANCE;
                }

                if (messageId == 7) {
                    Pong pong = (Pong) message;

                    // For example, a ping sent at 1000, answered with server time 1150 and
                    // received at 1300, gives timeDelta 300 and roundTrip 150.
                    long timeDelta = currentTime - pong.pingTime;
                    long roundTrip = pong.time - pong.pingTime;

                    // A negative delta means the pong arrived before its ping was recorded as
                    // sent. Such pongs are logged and dropped, so PingSyncJob never gets a
                    // negative first value.
                    if (timeDelta < 0L) {
                        Long localTime = pong.pingTime;
                        Long serverTime = pong.time;
                        String warnMsg = "Received ping is ignored cause it is less 0: "
                                + "ping sent at=" + localTime
                                + ", pong received at=" + currentTime
                                + ", server time=" + serverTime;
                        logger.warn(warnMsg);
                        return CompletableEmpty.INSTANCE;
                    }

                    PingSyncJob syncJob = new PingSyncJob(timeDelta, roundTrip);
                    ErrorHandler errorHandler = new ErrorHandler(27);
                    // The sync job runs through sendOrElse, whose Completable becomes this
                    // message's result.
                    return loop.sendOrElse(syncJob, errorHandler);
                }

                // Any other id is sent on through ResponseJob mode 1 and logged with the
                // onMessageReceivedCRx prefix.
                ResponseJob responseJob = new ResponseJob(message, 1);
                MessageLogSupplier logSupplier = new MessageLogSupplier(message, 1);
                EnvelopeHandler handler = new EnvelopeHandler(0, responseJob, logSupplier);
                reminderManager.enqueue(handler);
            }
        }

        return CompletableEmpty.INSTANCE;
    }
}
