/*
 * Where a picked image comes from.
 */
package app.checkout;

public enum ImageSource
{
    CAMERA,
    GALLERY
}
