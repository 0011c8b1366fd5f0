package app.list;

import app.presentation.ServiceViewModel;
import app.switchmap.MultiTypeHolder;
import app.ui.screen.BaseViewPresenter;
import app.verification.model.DocumentEditEvent;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import imageevents.ImageEvent;
import imageevents.ImageEventType;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import presenter.BasePresenter;

/**
 * The documents screen's presenter (ServiceViewModel over DocumentsActivity): shows the documents
 * ImageEditPresenter sends; its action button closes the screen.
 */
public final class DocumentsScreen extends BasePresenter {

    public DocumentsScreen(ServiceDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new ServiceViewModel(this);
    }

    @Override
    public final Observable createViewEvents() {
        MultiTypeHolder holder = new MultiTypeHolder(this, (java.util.function.BiFunction) (kind, value) -> new ImageEvent((Enum) kind, value));
        holder.throttleSubscribe(((ServiceViewModel) this.interactor).actionState, ImageEventType.CLOSE);
        return holder.mergeObservables();
    }

    @Override
    public final void inject(EnumValuePair request) {
        if (request.kind == DocumentEditEvent.SHOW_DOCUMENTS) {
            ((ServiceViewModel) this.interactor).listState.updateItems((List) request.value);
        }
    }
}
