// Stand-in for transport-runtime's ClientMetrics.Builder state as the copied store code fills it (datatransport internals; the real builder's fields are private).
package app.holders;

import java.util.ArrayList;

public final class MetricsBuilder {
    public Object window;
    public Object sourceMetrics = new ArrayList();
    public Object globalMetrics;
    public Object appNamespace = "";
}
