/*
 * Callbacks for choosing an image source and receiving the picked image.
 */
package app.checkout;

import app.login.verification.SubjectForwarder;

public interface PickerCallback
{
    void onImageSourcePicked(ImageSource imageSource);

    void onImagePicked(SubjectForwarder photoState);
}
