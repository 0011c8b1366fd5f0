package quirk

/**
 * Applies to the Motorola MotoG3 and the Samsung SM-G532F and SM-J700F.
 */
class MotorolaModelQuirk : Quirk
