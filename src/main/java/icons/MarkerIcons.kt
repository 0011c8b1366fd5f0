package icons

/**
 * The map markers of the route ends, filled like the route point icons of the screens.
 */
object MarkerIcons {
    @JvmField
    val PICKUP: IconStyle = IconStyle.PRIMARY

    @JvmField
    val DROPOFF: IconStyle = IconStyle.SECONDARY
}
