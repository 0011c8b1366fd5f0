/*
 * Defers a presenter event behind a Runnable: action 0 sends OBTAIN_IMAGE with the stored image
 * source, and any other action code sends SHOW_PERMISSION_DECLINED with the same source.
 */
package app.imageedit;

import app.checkout.ImageSource;

import app.verification.model.DocumentEditEvent;

public final class EventRunnable implements Runnable
{
    public final int action;

    public final ImageEditPresenter presenter;

    public final ImageSource result;

    public EventRunnable(ImageEditPresenter presenter, ImageSource result, int action)
    {
        this.action = action;
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public final void run()
    {
        // Only 0 is tested, so any non-zero code (the presenter passes 1) takes the declined
        // branch.
        switch (action)
        {
            case 0:
                DocumentEditEvent event = DocumentEditEvent.OBTAIN_IMAGE;
                presenter.sendEventWithData(event, result);
                break;
            default:
                event = DocumentEditEvent.SHOW_PERMISSION_DECLINED;
                presenter.sendEventWithData(event, result);
        }
    }
}
