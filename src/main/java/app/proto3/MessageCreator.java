package app.proto3;

/**
 * Returning null makes readMessage log the id and skip that message. Creators name their one
 * method create, newMessage or createMessage: each name calls the next, and a creator overrides
 * one of them.
 */
public interface MessageCreator {
    default Message2 create() {
        return newMessage();
    }

    default Message2 newMessage() {
        return createMessage();
    }

    default Message2 createMessage() {
        return create();
    }
}
