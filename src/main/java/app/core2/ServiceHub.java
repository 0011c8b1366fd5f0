package app.core2;

/**
 * The order repository's source (OrderRepository.source) as the order preparation reads it:
 * urlHelper is the dns.url.FallbackUrlHelper the prepared-order lookups start from; contents is
 * the collaborator the order stream controller hands it beside the url helper (its item observer).
 */
public final class ServiceHub {
    public final Object urlHelper;
    public final Object contents;
    public final int kind;

    public ServiceHub(Object urlHelper) {
        this(0, urlHelper, null);
    }

    /** As the order stream controller builds it: kind 16, the url helper and the item observer. */
    public ServiceHub(int kind, Object urlHelper, Object contents) {
        this.kind = kind;
        this.urlHelper = urlHelper;
        this.contents = contents;
    }
}
