package settings

/**
 * The settings screen: the host that its views and presenters are built for.
 */
interface SettingsHost
