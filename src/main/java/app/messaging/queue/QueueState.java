/*
 * States of MessageSender's pump, changed atomically by StateTransition and StateResetOperator.
 */
package app.messaging.queue;

public enum QueueState {
    DISCONNECTED,
    IDLE,
    TOUCHED,
    SENDING,
    WAITING_ACK
}
