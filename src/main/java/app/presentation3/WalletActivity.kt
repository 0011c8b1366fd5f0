package app.presentation3

import android.os.Bundle
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher

/**
 * Wallet screen with a toolbar (back button and title), a text and an icon button; each part is
 * built on first read by [WalletScreenFactory] from its type.
 */
class WalletActivity : ControllerActivity() {

    private val backPart by lazy(LazyThreadSafetyMode.NONE, WalletScreenFactory(this, 0))
    private val textPart by lazy(LazyThreadSafetyMode.NONE, WalletScreenFactory(this, 1))
    private val buttonPart by lazy(LazyThreadSafetyMode.NONE, WalletScreenFactory(this, 2))
    private val titlePart by lazy(LazyThreadSafetyMode.NONE, WalletScreenFactory(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_wallet)
    }
}
