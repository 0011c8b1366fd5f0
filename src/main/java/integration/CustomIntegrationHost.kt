package integration

/**
 * The partner integration screen (a web page with a toolbar): the host of its views.
 */
interface CustomIntegrationHost
