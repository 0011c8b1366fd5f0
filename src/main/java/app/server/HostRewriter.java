/*
 * Points a request URL at a server's real host while keeping the original host name in a Host
 * header. rewriteHost returns the rewritten URL and that single header together as an ItemGroup,
 * and returns null whenever no rewrite applies.
 */
package app.server;

import java.util.Objects;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import email.ItemGroup;

public abstract class HostRewriter {
    /**
     * Matches a host label of api, optionally followed by a hyphenated or plain word suffix, then
     * .service.example; the word boundaries keep it from matching inside a longer word.
     */
    public static final Pattern apiHostPattern = Pattern.compile("\\bapi(-\\w+|\\w+)?\\.service\\.example\\b");

    public static ItemGroup rewriteHost(String url, ServerUrl server) {
        if (server != null) {
            String hostHeader = server.hostHeader;
            // Goes on only when emptyToNull gives back a non-null Host header value.
            if (CollectionUtils.emptyToNull(hostHeader) != null) {
                String host = server.host;
                // When the host already equals the header, the URL needs no change.
                if (!Objects.equals(host, hostHeader)) {
                    Matcher m = HostRewriter.apiHostPattern.matcher(url);
                    if (m.find()) {
                        String newUrl = m.replaceFirst(host);
                        KeyValueEntry entry = new KeyValueEntry("Host", hostHeader);
                        return new ItemGroup(newUrl, Collections.singletonList(entry));
                    }
                }
            }
        }

        // Null covers each case: no server, no header, host equal to the header, or no pattern
        // match.
        return null;
    }
}
