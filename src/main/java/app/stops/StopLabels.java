package app.stops;

/**
 * Localized labels of the wallet history screen: its title and subtitle and the operation
 * filters.
 */
public interface StopLabels {

    String title();

    String subtitle();

    String historyTitle();

    String allLabel();

    String topUpLabel();

    String transferLabel();

    String alertLabel();

    String appearanceTitle();
}
