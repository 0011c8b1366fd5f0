/*
 * Turns ServerUrl values into short text keys and into a JSON description of their connection
 * settings, and reports whether a URL carries an SNI value. The key builders put letters together
 * from boolean flags, or from the URL's secure flag and flags string. toConfigJson maps the TLS
 * mode and cipher strategy to fixed names and adds pin hashes and alias. Every method is static
 * and stateless.
 */
package dns.url;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cipher.CipherSuite;
import messages.MessageBuilder;
import app.ui2.CipherFormatter;
import app.json.JsonArrayReader;
import app.json.JsonMapWriter;
import app.logging.Logger;
import app.server.ServerUrl;
import app.server.TlsMode;
import app.util4.CollectionUtils;

public abstract class UrlKeys {
	public static final Logger LOG = Logger.forClass(UrlKeys.class);

	/**
	 * Builds a short flag code from the given flags.
	 *
	 * @return the flag code string
	 */
	public static String buildFlagCode(boolean isResetConfigureRecursion, boolean throideIreallyvbUseTheirServerVol, boolean isEnsMap, boolean isEnsCaptcha, boolean isShroSnifail) {
			StringBuilder sb = new StringBuilder();

			if (isResetConfigureRecursion) {
				sb.append("G");
			} else if (throideIreallyvbUseTheirServerVol) {
				sb.append("D");
				if (isEnsMap) {
					sb.append("s");
				}
			} else {
				sb.append("R");
			}

			if (isEnsCaptcha) {
				if (isShroSnifail) {
					sb.append("F");
				} else {
					sb.append("H");
				}
			} else if (isShroSnifail) {
				sb.append("F");
			}
			return sb.toString();
	}

	/**
	 * An insecure URL without flags gives "R". A secure URL with flags "x" gives "Sx".
	 */
	public static String buildSourceKey(ServerUrl url) {
		final StringBuilder builder = new StringBuilder();
		if (url.secure) {
			builder.append("S");
		}

		builder.append(url.flags == null ? "R" : url.flags);
		return builder.toString();
	}

	/**
	 * An SNI equal to the host counts as not distinct.
	 */
	public static boolean hasDistinctSni(ServerUrl url) {
		return CollectionUtils.hasText(url.sni) && !Objects.equals(url.sni, url.host);
	}

	public static boolean hasSni(ServerUrl url) {
		final String sni = url.sni;
		return sni != null && CollectionUtils.hasContent(sni);
	}

	public static String toConfigJson(ServerUrl url) {
		Object cipherInfo = null;
		JsonMapWriter json = new JsonMapWriter();
		json.put(url.scheme, "scheme");
		json.put(url.host, "host");
		json.put(url.port, "port");
		json.put(url.sni, "sni");
		json.put(url.hostHeader, "hostHeader");

		final TlsMode mode = url.mode;
		String tlsStrategy = null;
		if (mode != null) {
			// Names depend on enum order. Ordinal 0, or any ordinal above 4, maps to default, and
			// a null mode leaves tlsStrategy null.
			switch (mode.ordinal()) {
				case 1:
					tlsStrategy = "all_supported";
					break;
				case 2:
					tlsStrategy = "all_supported_safe_or_supported";
					break;
				case 3:
					tlsStrategy = "all_supported_safe_or_default";
					break;
				case 4:
					tlsStrategy = "strict_v13";
					break;
				default:
					tlsStrategy = "default";
			}
		}

		json.put(tlsStrategy, "tlsStrategy");
		if (url.pinning != null && url.pinning.rows != null) {
			ArrayList<byte[]> hashes = new ArrayList<>(Arrays.asList(url.pinning.rows));
			json.put(CollectionUtils.join(hashes, "|", new CipherFormatter(23)), "certPublicKeyHashes");
		}

		if (url.routing != null) {
			JsonMapWriter routing = new JsonMapWriter();
			JsonArrayReader suites = new JsonArrayReader();
			for (CipherSuite suite : (List<CipherSuite>)url.routing.ciphers) {
				suites.add(suite.value);
			}

			routing.put(suites, "suites");
			int strategy = url.routing.strategy;
			String strategyName = null;
			// A strategy of 0 leaves the name null. Any MessageBuilder.ordinal result outside 1 to
			// 3 falls back to intersection_with_supported_or_default.
			if (strategy != 0) {
				switch (MessageBuilder.ordinal(strategy)) {
					case 1:
						strategyName = "if_all_supported_or_default";
						break;
					case 2:
						strategyName = "if_all_supported_or_abort";
						break;
					case 3:
						strategyName = "intersection_with_default_or_default";
						break;
					default:
						strategyName = "intersection_with_supported_or_default";
				}
			}

			routing.put(strategyName, "strategy");
			cipherInfo = routing;
		}


		json.put(cipherInfo, "cipherInfo");
		json.put(url.alias, "recordAncestorId");
		json.put(url.flags, "sourceInfo");
		return json.toString();
	}
}
