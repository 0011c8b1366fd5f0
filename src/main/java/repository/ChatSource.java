package repository;

import javax.inject.Provider;

/**
 * The order chats' source: the provider of the message tracker that keeps each chat's messages
 * and its unread flag.
 */
public final class ChatSource {
    public final Provider trackerProvider;

    public ChatSource(Provider trackerProvider) {
        this.trackerProvider = trackerProvider;
    }
}
