package app.list;

import app.checkout.ImageSource;
import app.checkout.PickerCallback;
import app.contacts.ContactSource;
import app.events.PendingDelivery;
import app.login.verification.SubjectForwarder;
import app.presentation.ActivityResolver;
import app.presentation.BindingContext;
import app.presentation.ItemBinder;
import app.presentation.ItemState;
import app.payment3.ContentType;
import app.util4.CollectionUtils;
import app.presentation.ServiceViewModel;
import app.request.ActionFactory;
import app.request.SimpleRequestBuilder;
import app.switchmap.MultiTypeHolder;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ViewLifecycle;
import app.verification.model.DocumentEditEvent;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import imageevents.ImageEvent;
import imageevents.ImageEventType;
import imageevents.ImageSelection;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.lanviren.taxi.android.presentation.view.DocumentsActivity;

import presenter.BasePresenter;

/**
 * The documents screen's presenter (ServiceViewModel over DocumentsActivity): shows the documents
 * ImageEditPresenter sends, each row as its ItemState (ActivityResolver kind 5) bound by ItemBinder;
 * its action button closes the screen.
 */
public final class DocumentsScreen extends BasePresenter {

    public DocumentsScreen(ServiceDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        ServiceViewModel screen = new ServiceViewModel(this);
        screen.listState.setItemStyle(new ItemBinder(new BindingContext(rideSession, true)));
        // Its title (as the profile's row that opens it words it) and action's word; no subtitle or footer, which nothing words.
        ContactSource texts = rideSession.getProfile();
        screen.titleState.setValue(texts.myDocumentsTitle());
        screen.subtitleState.setEnabled(false);
        screen.actionState.setValue(texts.documentsActionButton());
        screen.footerState.setEnabled(false);
        return screen;
    }

    @Override
    public final Observable createViewEvents() {
        MultiTypeHolder holder = new MultiTypeHolder(this, (java.util.function.BiFunction) (kind, value) -> new ImageEvent((Enum) kind, value));
        holder.throttleSubscribe(((ServiceViewModel) this.interactor).actionState, ImageEventType.CLOSE);
        ServiceViewModel screen = (ServiceViewModel) this.interactor;
        // A tapped image row (FlatGroupAdapter's row click) asks for its options; the dialogs'
        // choices (ActionFactory 1 to 7) come back as events.
        holder.addSubscription(screen.listState.selectionSubject.filter(item -> ((ItemState) item).type == ContentType.IMAGE).map(item -> imageSelected((ItemState) item)));
        holder.addSubscription(screen.dialogPresenter.results);
        holder.subscribeMapped(pickedImages(), ImageEventType.IMAGE_OBTAINED, Function.identity());
        return holder.mergeObservables();
    }

    /** A row without an image is added to (ADD_IMAGE), one with its image edited (EDIT_IMAGE), as ItemBinder shows it. */
    static ImageEvent imageSelected(ItemState item) {
        if (!CollectionUtils.isNotEmpty(item.displayName)) {
            return new ImageEvent(ImageEventType.ADD_IMAGE, new ImageSelection(item.key, null));
        }
        return new ImageEvent(ImageEventType.EDIT_IMAGE, new ImageSelection(item.key, item.formattedText));
    }

    @Override
    public final void inject(EnumValuePair request) {
        if (request.kind == DocumentEditEvent.SHOW_DOCUMENTS) {
            ((ServiceViewModel) this.interactor).listState.updateItems((List) ((List) request.value).stream().map(new ActivityResolver(5)).collect(Collectors.toList()));
        } else if (request.kind == DocumentEditEvent.SHOW_OBTAIN_IMAGE_OPTIONS || request.kind == DocumentEditEvent.SHOW_EDIT_IMAGE_OPTIONS) {
            showImageOptions(request.kind == DocumentEditEvent.SHOW_EDIT_IMAGE_OPTIONS);
        } else if (request.kind == DocumentEditEvent.SHOW_PERMISSION_DECLINED) {
            showPermissionDeclined((ImageSource) request.value);
        } else if (request.kind == DocumentEditEvent.OBTAIN_IMAGE) {
            obtainImage((ImageSource) request.value);
        }
    }

    /**
     * A row's image options, as the profile photo's (SettingsPresenter 22): camera and gallery
     * (ActionFactory 1, 2; for a row with an image its view, 4, then 5, 6, and its removal, 7).
     */
    void showImageOptions(boolean hasImage) {
        ContactSource profile = rideSession.getProfile();
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        if (hasImage) {
            builder.addPrimaryAction(new ActionFactory(4), profile.viewPhoto());
        }
        builder.addPrimaryAction(new ActionFactory(hasImage ? 5 : 1), hasImage ? profile.takeNewPhoto() : profile.takePhoto());
        builder.addPrimaryAction(new ActionFactory(hasImage ? 6 : 2), profile.chooseFromGallery());
        builder.addSecondaryAction(new ActionFactory(0), profile.cancel());
        if (hasImage) {
            builder.addPrimaryAction(new ActionFactory(7), profile.removePhoto());
        }
        ((ServiceViewModel) this.interactor).dialogPresenter.showRequest(builder.build());
    }

    /** The camera's or gallery's permission refused, as the profile's (SettingsPresenter 24): its settings (ActionFactory 3). */
    void showPermissionDeclined(ImageSource source) {
        ContactSource profile = rideSession.getProfile();
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        builder.title = profile.permissionTitle();
        builder.label = source.ordinal() != 0 ? profile.galleryPermissionMessage() : profile.cameraPermissionMessage();
        builder.addPrimaryAction(new ActionFactory(3), rideSession.getGeoState().openSettingsLabel());
        builder.addSecondaryAction(new ActionFactory(0), profile.cancel());
        ((ServiceViewModel) this.interactor).dialogPresenter.showRequest(builder.build());
    }

    /** The chosen camera or gallery starts the attached screen's picker (DocumentsActivity is its PickerCallback). */
    final void obtainImage(ImageSource source) {
        ((PickerCallback) this.interactor.view).onImageSourcePicked(source);
    }

    /**
     * The images the screen's picker gives: CallbackConsumer 6 hands each to the attached screen's
     * documentSelection, whose consumer passes it on here; one picked while no screen was attached
     * waits there until one is.
     */
    final Observable pickedImages() {
        PublishSubject images = PublishSubject.create();
        this.interactor.addListener(new ViewLifecycle() {
            @Override
            public void onViewAttached(Object view) {
                PendingDelivery delivery = (PendingDelivery) ((DocumentsActivity) view).getDocumentSelection().getValue();
                delivery.consumer = new SubjectForwarder(images, 1);
                if (delivery.pending != null) {
                    delivery.consumer.accept(delivery.pending);
                    delivery.pending = null;
                }
            }

            @Override
            public void onViewDetached(Object view) {
                ((PendingDelivery) ((DocumentsActivity) view).getDocumentSelection().getValue()).consumer = null;
            }
        });
        return images;
    }
}
