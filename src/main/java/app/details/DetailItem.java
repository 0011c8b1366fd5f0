package app.details;

/**
 * One detail row: its title and the subtitle shown under it.
 */
public final class DetailItem {
    public final String title;
    public final String subtitle;

    public DetailItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
