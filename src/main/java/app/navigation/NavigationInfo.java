package app.navigation;

import java.util.Collections;
import java.util.Map;

/**
 * Where a deep link, a push or a shortcut asks the app to go: its parameters, the kind under
 * "NAVIGATION_INFO_TYPE" and the kind's own keys beside it.
 */
public final class NavigationInfo {

    public final Map<String, String> data;

    public NavigationInfo(Map<String, String> data) {
        this.data = data == null ? Collections.emptyMap() : data;
    }

    public Map<String, String> getParams() {
        return data;
    }

    public Map<String, String> getExtras() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NavigationInfo && ((NavigationInfo) other).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "NavigationInfo(data=" + data + ")";
    }
}
