package userinfo

import app.recaptcha.CaptchaToken
import app.widget.TextFieldWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewWidget
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.view.UserInfoActivity

/**
 * Builds one part of the user info form by kind: the fields, grouped blocks, photo and buttons that
 * ModelSelector 16 to 28 read from [UserInfoActivity]; any other kind the title.
 */
class UserInfoViewFactory(
    private val activity: UserInfoActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> TextFieldWidget(activity, R.id.user_info_phone)
            1 -> CaptchaToken(activity, R.id.user_info_name_group)
            2 -> TextFieldWidget(activity, R.id.user_info_name)
            3 -> TextFieldWidget(activity, R.id.user_info_email)
            4 -> CaptchaToken(activity, R.id.user_info_email_group)
            5 -> ViewWidget(activity, R.id.user_info_photo)
            6 -> TextValueView(activity, R.id.user_info_save)
            7 -> TextValueView(activity, R.id.user_info_skip)
            else -> TextViewWidget(activity, R.id.user_info_title)
        }
}
