package app.core2;

/**
 * The order repository's source (OrderRepository.source) as the order preparation reads it:
 * urlHelper is the dns.url.FallbackUrlHelper the prepared-order lookups start from.
 */
public final class ServiceHub {
    public final Object urlHelper;

    public ServiceHub(Object urlHelper) {
        this.urlHelper = urlHelper;
    }
}
