package app.items

import adapter.ItemHolder

/**
 * Holder of a wallet list row.
 */
interface WalletRowHolder : ItemHolder
