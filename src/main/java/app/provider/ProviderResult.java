package app.provider;

/**
 * One result a provider hands to its ResultCallback.
 */
public final class ProviderResult {
}
