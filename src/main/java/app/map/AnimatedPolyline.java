package app.map;

// Referenced classes of package app.map:
//            PolylineBase

public final class AnimatedPolyline extends PolylineBase
{

    public AnimatedPolyline(BitmapIcon bitmapicon, int i, int j)
    {
        super(bitmapicon, i, j);
    }

    /**
     * Re-applies the current progress after a refresh so the listener sees it again.
     */
    @Override
    public final void refresh(ApiClient apiclient)
    {
        super.refresh(apiclient);
        setProgress(progress);
    }

    /**
     * Stores progress and reports it to the listener when one is set.
     */
    @Override
    public final void setProgress(float f)
    {
        progress = f;
        J3.l_2 listener1 = listener;
        if(listener1 != null)
        {
            listener1.c(f);
        }
    }
}
