package screens

/** The app's configuration as the screens read it. */
class AppConfig(@JvmField val contact: ContactConfig)

/** The ways to reach the service's support; any of them may be absent. */
class ContactConfig(
    @JvmField val phone: String?,
    @JvmField val email: String?,
    @JvmField val messengerLink: String?,
    @JvmField val chatLink: String?,
    @JvmField val supportLink: String?,
    @JvmField val website: String?,
    @JvmField val facebookPage: String?,
    @JvmField val instagramPage: String?,
    @JvmField val twitterPage: String?,
    @JvmField val whatsappNumber: String?,
    @JvmField val telegramHandle: String?
)
