package dispatch;

/**
 * Told when a card's expiry comes up.
 */
public interface ExpiryCallback {
    void handle(CardExpiry cardExpiry);
}
