package deeplink

import android.content.Intent
import app.navigation.NavigationInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * What the launcher takes from the intents that start it: the last intent it handled, the actions
 * and categories that may carry navigation parameters, and the stream those parameters go to.
 */
object DeepLinkHandler {
    /** The intent handled last, so that a recreated launcher does not handle it again. */
    @JvmField
    var lastIntent: Intent? = null

    /** The launcher's own action and the action of a link that opens it. */
    @JvmField
    val supportedActions: Set<String> = setOf(Intent.ACTION_MAIN, Intent.ACTION_VIEW)

    /** An intent passes when every one of its categories is listed here. */
    @JvmField
    val supportedCategories: Set<String> =
        setOf(Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_DEFAULT, Intent.CATEGORY_BROWSABLE)

    /**
     * The navigation asked for by the last handled intent; it keeps the latest value, so a screen
     * that subscribes after the launcher has run still receives it.
     */
    @JvmField
    val navigationInfo: BehaviorSubject<NavigationInfo> = BehaviorSubject.create()
}
