/*
 * Acts on a Boolean permission result. On true, it first publishes the permission on the
 * requester's result subject and then runs grantedAction. On false, it runs deniedAction. A null
 * action is skipped. The publish still happens when grantedAction is null.
 */
package app.provider;

public final class PermissionResultConsumer implements java.util.function.Consumer {
    public final app.support.PermissionRequester stateHolder;
    public final app.provider.Permission permission;
    public final Runnable grantedAction;
    public final Runnable deniedAction;

    public PermissionResultConsumer(app.support.PermissionRequester stateHolder, app.provider.Permission permission, Runnable grantedAction, Runnable deniedAction) {
        super();
        this.stateHolder = stateHolder;
        this.permission = permission;
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
    }

    @Override  // java.util.function.Consumer
    public final void accept(Object value) {
        app.support.PermissionRequester requester = this.stateHolder;
        Runnable action;
        // The value must be a Boolean: another type throws ClassCastException, and null throws
        // NullPointerException.
        if(((Boolean)value).booleanValue()) {
            requester.getResultSubject().onNext(this.permission);
            action = this.grantedAction;
            if(action == null) {
                return;
            }
        }
        else {
            action = this.deniedAction;
            if(action == null) {
                return;
            }
        }

        action.run();
    }

    /**
     * Delegates to the default Consumer.andThen, which runs this consumer first and then after.
     */
    public final java.util.function.Consumer andThen(java.util.function.Consumer after) {
        return java.util.function.Consumer.super.andThen(after);
    }
}
