/*
 * Turns image events into screen events, permission requests, controller launches and pending-item
 * writes through an outbox manager. imageModel is never assigned in this class, so it must be set
 * before onResume or bindSubscriptions run; initialize() runs at the end of the constructor, after
 * imageHandler and eventFactory exist. Selection events (cases 1 and 2) store selectedImageKey and
 * imagePath, which later events (cases 5 to 7) read, so the selection must arrive first. Screen
 * subscriptions go into the base class's subscriptions, while document writes are tracked in the
 * OutboxManager's own subscriptions.
 */
package app.imageedit;

import app.checkout.BaseScreenPresenter;
import app.checkout.ImageSource;

import app.request.ExpandablePanel;

import app.navigation.ControllerLauncher;
import app.navigation.ScreenNavigator;

import app.items.SwitchSupplier;

import app.compare.ArgsCombiner;

import app.notify.ViewContext;

import app.verification.model.DocumentEditEvent;

import app.wiring.EnumValueBase;

import imageevents.ImageEvent;
import imageevents.ImageEventType;
import imageevents.ImageSelection;

import app.provider.Permission;

import app.navigation2.ActivityNavigator;

import app.values.NonBlankText;

import app.maps.util.MapHelper;

import app.image.ImageDataVisitor;

import app.payment3.ProfileDocument;

import app.profile2.PendingItem;

import app.sync.OutboxManager;

import analytics.DispatchingAction;
import analytics.EntryStore;

import actions.ClearAction;

import app.dispatch2.ResultHandler;

import account.source.AccountSource;

import app.logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.Collection;

public abstract class ImageEditPresenter extends BaseScreenPresenter
{
    public String selectedImageKey;
    public final ControllerLauncher imageHandler;
    public ExpandablePanel imageModel;
    public String imagePath;

    public ImageEditPresenter(ViewContext viewContext)
    {
        super(viewContext);
        // Uses controllerRegistry and processor from the base class, so it can only run after
        // super(viewContext).
        imageHandler = new ControllerLauncher(controllerRegistry, viewContext, processor.platformHost);
        eventFactory = new ArgsCombiner(2);
        // Called last so the subclass sees imageHandler and eventFactory already set.
        initialize();
    }

    public abstract void initialize();

    @Override
    public final void onResume()
    {
        super.onResume();
        // Resume refreshes with true; the case 9 event refreshes with false.
        imageModel.refresh(true);
    }

    @Override
    public void bindSubscriptions()
    {
        super.bindSubscriptions();
        final ExpandablePanel imageModel = this.imageModel;
        // imageModel's view and animator are cast to AccountSource and OutboxManager here and in
        // cases 6 to 8, so a panel holding other types fails with ClassCastException.
        AccountSource accountSource = (AccountSource) imageModel.view;
        Observable accountsObservable = accountSource.observe();
        final OutboxManager manager = (OutboxManager) imageModel.animator;
        EntryStore repository = manager.repository;
        // combineLatest emits only after both sources have emitted once, so the repository stream
        // is seeded with its current entries to get a first combined value without waiting for an
        // update; ClearAction combines the pair and ResultHandler receives it.
        Disposable[] disposableArr = {Observable.combineLatest(accountsObservable, repository.updates.startWithItem(repository.entries), new ClearAction(imageModel, 16))
                .subscribe(new ResultHandler(this, 13))};
        // Registering the disposable with subscriptions lets the base class dispose it along with
        // the screen's other subscriptions.
        subscriptions.addAll(disposableArr);
    }

    public void showDocuments(Collection documents)
    {
        sendEventWithData(app.verification.model.DocumentEditEvent.SHOW_DOCUMENTS, documents);
    }

    @Override
    public void onEvent(EnumValueBase event)
    {
        // Every event reaching this presenter is assumed to be an ImageEvent; any other
        // EnumValueBase throws ClassCastException.
        ImageEvent imageEvent = (ImageEvent) event;
        // Cases follow the ordinal of the event type
        switch (((ImageEventType) imageEvent.kind).ordinal())
        {
            case 0:
                close();
                break;
            case 1:
                // Only the key is stored here; imagePath keeps whatever an earlier case 2 event
                // set.
                selectedImageKey = ((ImageSelection) imageEvent.value).key;
                sendEvent(DocumentEditEvent.SHOW_OBTAIN_IMAGE_OPTIONS);
                break;
            case 2:
                ImageSelection imageSelection = (ImageSelection) imageEvent.value;
                selectedImageKey = imageSelection.key;
                imagePath = imageSelection.image;
                // Case 2 stores both key and path before asking for edit options, so case 5 can
                // later resolve this path.
                sendEventWithData(DocumentEditEvent.SHOW_EDIT_IMAGE_OPTIONS, Boolean.TRUE);
                break;
            case 3:
                ImageSource imageSource = (ImageSource) imageEvent.value;
                Permission permission;
                // Ordinal 0 asks for the camera permission; every other source asks for the
                // gallery permission.
                if (imageSource.ordinal() != 0)
                {
                    permission = Permission.GALLERY;
                }
                else
                {
                    permission = Permission.CAMERA;
                }
                // The action-0 runnable in the first position sends OBTAIN_IMAGE and the action-1
                // runnable in the fourth sends SHOW_PERMISSION_DECLINED, both carrying the chosen
                // source; the third argument is null.
                processor.getApiClient().runWithPermission(permission, new EventRunnable(this, imageSource, 0), null, new EventRunnable(this, imageSource, 1));
                break;
            case 4:
                ((ActivityNavigator) processor.platformHost).openAppSettings();
                break;
            case 5:
                // The path comes from the last case 2 event, so this case relies on that event
                // having run first.
                NonBlankText result = NonBlankText.createIfValid(MapHelper.resolveUrl(imagePath));
                // The launch result stream is subscribed at once and its disposable kept with the
                // screen's subscriptions.
                Disposable[] disposables = {imageHandler.runController(
                        this,
                        new SwitchSupplier(17, this.imageHandler, result),
                        new ScreenNavigator(this.imageHandler, 1))
                        .subscribe()};
                subscriptions.addAll(disposables);
                break;
            case 6:
                ExpandablePanel expandablePanel = imageModel;
                String str = selectedImageKey;
                ImageDataVisitor imageData = (ImageDataVisitor) imageEvent.value;
                ProfileDocument document = ((AccountSource) expandablePanel.view).getAccount(str);
                // Stays null if getData throws IOException, which skips the write below.
                String base64String = null;
                try
                {
                    base64String = imageData.getData();
                }
                catch (IOException e)
                {
                    ((Logger) expandablePanel.state).logError("Error on getData from imageData.", e);
                }
                // The image data is released after the read attempt whether it succeeded or was
                // logged as an IOException.
                imageData.release();
                // A write needs both a document for the selected key and the encoded image;
                // otherwise the event is dropped silently.
                if (document != null && base64String != null)
                {
                    OutboxManager manager = (OutboxManager) expandablePanel.animator;
                    PendingItem pendingItem = new PendingItem(document);
                    pendingItem.pattern = base64String;
                    pendingItem.valid = true;
                    pendingItem.wrongValue = false;
                    EntryStore repository = manager.repository;
                    // andThen subscribes to publish only after the repository dispatch completes,
                    // so the item is stored before it is published.
                    Disposable disposable = Completable.fromAction(new DispatchingAction(1, repository, pendingItem)).andThen(manager.publish(pendingItem)).subscribe();
                    manager.subscriptions.add(disposable);
                }
                break;
            case 7:
            {
                expandablePanel = imageModel;
                str = selectedImageKey;
                document = ((AccountSource) expandablePanel.view).getAccount(str);
                // Returning here has the same effect as break, since nothing follows the switch.
                if (document == null) {
                    return;
                }
                OutboxManager manager = (OutboxManager) expandablePanel.animator;
                PendingItem pendingItem = new PendingItem(document);
                // A null pattern writes the document back with no image.
                pendingItem.pattern = null;
                pendingItem.valid = true;
                pendingItem.wrongValue = false;
                EntryStore repository = manager.repository;
                Disposable disposable = Completable.fromAction(new DispatchingAction(1, repository, pendingItem)).andThen(manager.publish(pendingItem)).subscribe();
                manager.subscriptions.add(disposable);
                break;
            }
            case 8:
                ImageSelection request = (ImageSelection) imageEvent.value;
                ExpandablePanel reviewFlow = imageModel;
                str = request.key;
                // Unlike cases 6 and 7, the key comes from the event itself, not selectedImageKey.
                document = ((AccountSource) reviewFlow.view).getAccount(str);
                if (document == null) {
                    return;
                }
                // This case wraps a copy of the document and only dispatches to the repository; it
                // does not publish through the manager.
                PendingItem pendingItem = new PendingItem(document.copy());
                pendingItem.pattern = request.image;
                pendingItem.valid = true;
                pendingItem.wrongValue = false;
                OutboxManager manager = (OutboxManager) reviewFlow.animator;
                EntryStore repository = manager.repository;
                Disposable disposable = Completable.fromAction(new DispatchingAction(1, repository, pendingItem)).subscribe();
                manager.subscriptions.add(disposable);
                break;
            case 9:
                imageModel.refresh(false);
                break;
            // Unknown event ordinals are ignored.
            default:
                break;
        }
    }
}
