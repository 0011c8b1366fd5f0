package app.device

import android.content.Context

/**
 * The context the providers hand out for device-level services (CoreProviderFactory index 20).
 */
class DeviceContext(@JvmField val context: Context)
