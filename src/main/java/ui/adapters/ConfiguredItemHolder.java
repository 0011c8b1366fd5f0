package ui.adapters;

import app.request.ExpandablePanel;
import app.sync.ItemConfig;
import app.sync.OutboxManager;

/**
 * Holds the config passed to the parent panel, kept as a typed public field for direct access.
 */
public final class ConfiguredItemHolder extends ExpandablePanel {
    public final ItemConfig config;

    public ConfiguredItemHolder(OutboxManager outboxManager, ItemConfig config) {
        super(outboxManager, config);
        this.config = config;
        this.itemStore = outboxManager;
    }

    /** The wallet store the panel was built over (its saved items), as the side menu reads it. */
    public final OutboxManager itemStore;
}
