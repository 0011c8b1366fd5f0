package app.integration

/**
 * The view of a custom integration page.
 */
interface IntegrationView
