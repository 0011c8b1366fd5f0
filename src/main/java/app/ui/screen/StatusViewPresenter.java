package app.ui.screen;

/**
 * Status part of a screen's view presenter: bind shows the value given (the top-up status screen
 * binds the session's settings value to it when its presenter is created).
 */
public final class StatusViewPresenter {
   /** The value bound last, or null before the first bind. */
   public Object value;

   public final void bind(Object value) {
      this.value = value;
   }
}
