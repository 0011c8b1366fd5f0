package app.permission

import android.content.Context

/**
 * Holds the context that permission checks run against (CoreProviderFactory index 12).
 */
class PermissionChecker(@JvmField val context: Context)
