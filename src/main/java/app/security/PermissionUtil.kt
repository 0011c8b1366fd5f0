package app.security

/**
 * Reads what identifies an installed package for hashing: its name, version, where it was
 * installed from and the digest of its signature.
 */
interface PermissionUtil {
    fun name(): String?

    fun version(): String?

    fun source(): String?

    fun digest(): String?

    companion object {
        /**
         * The rating screen's payment code of a finished order (TripSummary.kindCode, drawn by the
         * rate screen's payment icon): 0 paid (the method's icon), 1 free (nothing to pay),
         * 2 not paid.
         */
        @JvmStatic
        fun paymentStatus(order: app.trips.Order): Int {
            val payments = order.payments()
            if (payments != null && payments.any { it.paymentStatus == app.payment3.PaymentStatus.PAID }) {
                return 0
            }
            val total = order.totalPrice()
            return if (total == null || total.amount == null || total.amount == 0L) 1 else 2
        }
    }
}
