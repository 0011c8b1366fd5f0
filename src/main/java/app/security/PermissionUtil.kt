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
}
