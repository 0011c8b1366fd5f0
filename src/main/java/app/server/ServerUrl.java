/*
 * Models one API server endpoint: scheme, host, optional port, SNI and Host header overrides, plus
 * TLS mode, pinning and routing data. parse splits a URL string into scheme, host and port.
 * fromArray maps each string through a CipherFormatter and collects the results into a ServerUrl
 * array. create builds an instance from parts and applies the extra TLS data. describe and
 * toString build their text under the instance lock and cache it on first use. equals and hashCode
 * cover the same eight fields.
 */
package app.server;

import app.util.StringUtils;

import app.text.TextFormatter;

import app.logging.Logger;
import app.util4.CollectionUtils;
import app.ui2.CipherFormatter;
import app.cipher.CipherInfo;
import app.doh.ByteMatrixKey;

import java.util.Arrays;
import java.util.Objects;

public final class ServerUrl {
    public static final Logger logger = Logger.forClass(ServerUrl.class);
    public final String scheme;
    public final String host;
    /**
     * Null when absent or negative, so buildUrl and describe leave the port out.
     */
    public final Integer port;
    public final String sni;
    public final String hostHeader;
    /**
     * Starts as DEFAULT, can be replaced by create (even with null), and takes part in equals and
     * hashCode.
     */
    public TlsMode mode;
    public ByteMatrixKey pinning;
    public CipherInfo routing;
    /**
     * Shown as S inside describe's bracket suffix, but not compared by equals.
     */
    public boolean secure;
    /**
     * Shown in describe's bracket suffix, but not compared by equals.
     */
    public String flags;
    /**
     * Holds the text toString builds on its first call.
     */
    public String cachedDescription;
    public String alias;
    /**
     * Holds the key describe builds on its first call.
     */
    public String cachedKey;

    public ServerUrl(String scheme, String host, Integer port, String sni, String hostHeader) {
        this.mode = TlsMode.DEFAULT;
        this.pinning = null;
        this.routing = null;
        this.secure = false;
        this.flags = null;
        this.scheme = scheme;
        this.host = host;
        // Negative ports become null, so buildUrl omits them; 0 and above are kept as given.
        if (port != null && port >= 0) {
            port = port;
        } else {
            port = null;
        }

        this.port = port;
        this.sni = sni;
        this.hostHeader = hostHeader;
    }

    public static String buildUrl(String scheme, String host, Integer port) {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append("://");
        sb.append(host);
        if (port != null) {
            sb.append(":");
            sb.append(port);
        }

        return sb.toString();
    }

    public static ServerUrl parse(String input) {
        if (input == null) {
            return null;
        }
        else {
            String scheme = null;
            // Only a non-empty prefix before :// counts as a scheme: input without :// keeps
            // scheme null, while ://host is rejected.
            int idx = input.indexOf("://");
            if (idx >= 0) {
                scheme = input.substring(0, idx);
                if (scheme.isEmpty()) {
                    ServerUrl.logger.warn("Cannot parse URL with invalid schema: \'{}\'.", input);
                    return null;
                }
            }

            int start;
            if (idx >= 0) {
                start = idx + 3;
            }
            else {
                start = 0;
            }

            // The colon search starts after the scheme separator, so the colon inside :// is
            // skipped.
            idx = input.indexOf(':', start);
            // Without a slash, the path is taken to start at the end of the string.
            int pathStart = input.indexOf('/', start);
            if (pathStart < 0) {
                pathStart = input.length();
            }

            // Without a colon before the path, the host runs up to the path.
            int portIdx = idx;
            if (idx < 0 || idx > pathStart) {
                portIdx = pathStart;
            }

            String host = input.substring(start, portIdx);
            if (host.isEmpty()) {
                ServerUrl.logger.warn("Cannot parse URL with empty host: \'{}\'.", input);
                return null;
            }

            Integer port = null;
            // There is a port segment only when the colon comes before the path.
            if (portIdx < pathStart) {
                start = portIdx + 1;

                int p;
                try {
                    // Empty or non-numeric text, as in host: or host:abc, becomes -1.
                    p = Integer.parseInt(input.substring(start, pathStart));
                } catch (NumberFormatException e) {
                    p = -1;
                }

                // The warning does not stop parsing: the value still goes to the constructor,
                // which turns negatives such as -1 into null.
                if (p < 1 || p > 65535) {
                    ServerUrl.logger.warn("Cannot parse URL with invalid port: \'{}\'.", input);
                }

                port = p;
            }

            // Parsed URLs never carry SNI or Host header overrides, and any path after the host is
            // dropped.
            return new ServerUrl(scheme, host, port, null, null);
        }
    }

    public static ServerUrl[] fromArray(String[] urls) {
        ServerUrl[] result;
        // A null array gives an empty array rather than null.
        if (urls == null) {
            result = new ServerUrl[]{};
        } else {
            // ServerUrlArrayFactory builds a real ServerUrl[] for toArray, so the cast holds.
            result = (ServerUrl[]) Arrays.stream(urls).map(new CipherFormatter(15)).toArray(new ServerUrlArrayFactory());
        }

        return result;
    }

    /**
     * Returns null when emptyToNull turns the host into null or when construction throws.
     * Otherwise it sets mode, pinning and routing as passed, so a null mode replaces the
     * constructor's DEFAULT.
     */
    public static ServerUrl create(String scheme, String host, Integer port, String sni,
                                   String hostHeader, TlsMode mode, ByteMatrixKey pinning,
                                   CipherInfo routing) {
        ServerUrl info = null;
        host = CollectionUtils.emptyToNull(host);
        if (host != null) {
            try {
                scheme = CollectionUtils.emptyToNull(scheme);
                if (port != null && port >= 0) {
                    port = port;
                } else {
                    port = null;
                }

                info = new ServerUrl(scheme, host, port, sni, hostHeader);
            } catch (Exception e) {
            }
        }

        if (info != null) {
            info.mode = mode;
            info.pinning = pinning;
            info.routing = routing;
        }

        return info;
    }

    /**
     * Wraps the text in single quotes for toString and writes null bare, so a null value reads
     * differently from the text 'null'.
     */
    public static String quote(String s) {
        return s == null ? "null" : TextFormatter.concat("'", s, "'");
    }

    /**
     * Builds a compact key such as h.example:8443(sni:s)(host:hh)[Sx], leaving out absent parts,
     * and caches it.
     */
    public final String describe() {
        String result = this.cachedKey;
        if (result != null) {
            return result;
        }
        else {
            StringBuilder sb;
            synchronized(this) {
                sb = new StringBuilder();
                sb.append(this.host);
                Integer val = this.port;
                if (val != null) {
                    sb.append(":");
                    sb.append(val);
                }

                CharSequence s = this.sni;
                if (s != null) {
                    sb.append("(sni:");
                    sb.append(s);
                    sb.append(")");
                }

                s = this.hostHeader;
                if (s != null) {
                    sb.append("(host:");
                    sb.append(s);
                    sb.append(")");
                }

                // The bracket appears only when secure is set or flags are present; e.g. secure
                // with flags x gives [Sx].
                if (this.secure || CollectionUtils.isNotEmpty(this.flags)) {
                    sb.append("[");
                    if (this.secure) {
                        sb.append("S");
                    }

                    if (CollectionUtils.isNotEmpty(this.flags)) {
                        sb.append(this.flags);
                    }

                    sb.append("]");
                }

                result = sb.toString();
                this.cachedKey = result;
            }

            return result;
        }
    }

    @Override
    public final boolean equals(Object o) {
        boolean ret = false;
        mismatch: {
            if (this == o) {
                ret = true;
                return ret;
            }

            if (o != null) {
                Class otherClass = o.getClass();
                Class ownClass = ServerUrl.class;
                // An exact class check; since ServerUrl is final, it accepts the same objects
                // instanceof would.
                if (ownClass == otherClass) {
                    ServerUrl other = (ServerUrl) o;
                    // Compares the same eight fields hashCode hashes; secure, flags and the alias
                    // are ignored.
                    if (!Objects.equals(this.scheme, other.scheme) || !this.host.equals(other.host) ||
                            !Objects.equals(this.port, other.port) ||
                            !Objects.equals(this.sni, other.sni) ||
                            !Objects.equals(this.hostHeader, other.hostHeader) ||
                            !Objects.equals(this.mode, other.mode) ||
                            !Objects.equals(this.pinning, other.pinning) ||
                            !Objects.equals(this.routing, other.routing)) {
                        break mismatch;
                    }

                    return true;
                }
            }

            ret = false;
        }

        return ret;
    }

    public final String resolvePath(String path) {
        if (path != null) {
            String protocol = this.scheme;
            if (protocol == null || "https".equals(protocol) || "wss".equals(protocol)) {
                protocol = "https";
            } else {
                protocol = "http";
            }

            path = StringUtils.concat(ServerUrl.buildUrl(protocol, this.host, this.port), "/",
                    path);
        } else {
            path = null;
        }

        return path;
    }

    @Override
    public final int hashCode() {
        TlsMode tlsMode = this.mode;
        ByteMatrixKey pinningKey = this.pinning;
        CipherInfo routingInfo = this.routing;
        // Must hash exactly the fields equals compares, so equal instances get equal hashes.
        return Objects.hash(this.scheme, this.host, this.port, this.sni, this.hostHeader, tlsMode,
                pinningKey, routingInfo);
    }

    @Override
    public final String toString() {
        String result = this.cachedDescription;
        if (result != null) {
            return result;
        }
        else {
            synchronized(this) {
                String quotedScheme = quote(this.scheme);
                String quotedHost = quote(this.host);
                Integer portValue = this.port;
                String quotedSni = quote(this.sni);
                String quotedHostHeader = quote(this.hostHeader);
                // Labels the text ServerUrlDescription and shows the port unquoted, printing null
                // when it is absent.
                result = "ServerUrlDescription{scheme=" + quotedScheme + ", host=" + quotedHost + ", port=" + portValue + ", sni=" + quotedSni + ", hostHeader=" + quotedHostHeader + "}";
                this.cachedDescription = result;
            }

            return result;
        }
    }
}
