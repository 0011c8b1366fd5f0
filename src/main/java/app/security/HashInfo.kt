package app.security

/**
 * What a package's hash was made from: the format version, package name, version, install
 * source, the digest algorithm and the digest.
 */
data class HashInfo(
    val formatVersion: Int,
    val name: String?,
    val version: String?,
    val source: String?,
    val algorithm: String,
    val digest: String?
)
