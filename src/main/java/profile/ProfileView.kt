package profile

/**
 * The passenger profile screen, as its presenters see it.
 */
interface ProfileView
