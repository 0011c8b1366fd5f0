package app.proto3;

/**
 * Returning null makes readMessage log the id and skip that message.
 */
public interface MessageCreator {
    Message2 create();
}
