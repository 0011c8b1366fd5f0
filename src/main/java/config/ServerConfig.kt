package config

import app.server.SdkConfig

/**
 * The server SDK's settings as the launch screen reads them: serverInfo.value is the version text
 * shown under the launch layout (the same value ConnectionSession sends as its version).
 */
object ServerConfig {
    @JvmField
    val serverInfo: SdkConfig = SdkConfig.instance
}
