package app.contracts;

/**
 * The callback kept for a contract's pending request.
 */
public interface ContractCallback {
}
