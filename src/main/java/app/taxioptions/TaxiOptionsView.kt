package app.taxioptions

/**
 * The taxi options screen, as its presenters see it.
 */
interface TaxiOptionsView
