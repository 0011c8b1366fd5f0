package confirmation

import app.ui2.EventCallback

/**
 * The top-up confirmation screen, as its views and routers see it.
 */
interface ConfirmationContract : EventCallback
