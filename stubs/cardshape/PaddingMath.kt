// Stand-in for CardView's shadow padding formulas (androidx.cardview:cardview's RoundRectDrawableWithShadow; package-private in the served 1.0.0).
package cardshape

/** The padding a card's shadow needs on each side. */
object PaddingMath {
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    /** The shadow below reaches further: one and a half times the shadow size. */
    @JvmStatic
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) {
            (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat()
        } else {
            maxShadowSize * 1.5f
        }

    @JvmStatic
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) {
            (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat()
        } else {
            maxShadowSize
        }
}
