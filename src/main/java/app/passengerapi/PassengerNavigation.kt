package app.passengerapi

/**
 * The passenger app's navigation, as the sign-in flow sees it.
 */
interface PassengerNavigation
