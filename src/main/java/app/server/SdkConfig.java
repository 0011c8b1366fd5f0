package app.server;

import app.request.ExpandablePanel;
import version.LogLevel;

/**
 * Process-wide SDK settings; every value except overrideUrls is fixed in the constructor.
 */
public final class SdkConfig extends ExpandablePanel {
    public static final SdkConfig instance = new SdkConfig();

    public final long timeoutMs;
    public final long maxAgeMs;
    public final long refreshIntervalMs;
    public String[] overrideUrls;
    public final boolean enabled;
    public final boolean verbose;
    public final int maxCacheBytes;
    public final int maxLogBytes;
    public final LogLevel logLevel;
    /** The app's version text (ExpandablePanel kind 6's state): sent with InitializeRequest, shown on the launch screen. */
    public final Object value;
    /** The same version text, under the name the location processor logs it by. */
    public final Object name;

    public SdkConfig() {
        super(6);
        this.timeoutMs = 10000L;
        // 30 days: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms, computed in long so it cannot
        // overflow int.
        this.maxAgeMs = 30L * 24 * 60 * 60 * 1000;
        // 10 minutes: 10 * 60 * 1000 = 600,000 ms.
        this.refreshIntervalMs = 10L * 60 * 1000;
        this.enabled = true;
        this.verbose = true;
        this.maxCacheBytes = 256 * 1024;
        this.maxLogBytes = 512 * 1024;
        this.logLevel = LogLevel.INFO;
        this.value = this.state;
        this.name = this.value;
    }
}
