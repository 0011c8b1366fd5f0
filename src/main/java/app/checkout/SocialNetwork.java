/*
 * Social networks whose brand links the contact screen can open.
 */
package app.checkout;

public enum SocialNetwork
{
    FACEBOOK,
    TWITTER,
    INSTAGRAM,
    VK
}
