// Stand-in for Firebase components' runtime marker (not served under this name): the type a component container answers with an empty deferred.
package app.util2;

public final class ProviderResult {
}
