package userinfo

/**
 * The user info screen: the host of its views, which the presenters read through ModelSelector.
 */
interface UserInfoHost
