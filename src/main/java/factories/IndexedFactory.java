package factories;

import app.account.flow.AccountView;
import app.view.binding.IdentityCodeProvider;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;

import java.util.function.Function;

/**
 * The code entry screen's parts by index (AccountPresenter.createView), each read from the
 * identity code activity: 27 the resend description, 28 the resend code row, 29 the expired-code
 * description.
 */
public final class IndexedFactory implements Function {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        IdentityCodeActivity activity = (IdentityCodeActivity) ((AccountView) obj);
        switch (this.index) {
            case 27:
                return new IdentityCodeProvider(activity, 6).invoke();
            case 28:
                return new IdentityCodeProvider(activity, 8).invoke();
            default:
                return new IdentityCodeProvider(activity, 4).invoke();
        }
    }
}
