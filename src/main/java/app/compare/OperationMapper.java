/*
 * Maps any input, which it ignores, to a process-chosen-operation event whose payload comes from
 * the settings presenter's data map. Kind 0 uses the screen's primaryCounter as the key and any
 * other kind uses backupCounter. A key with no entry gives a null payload.
 */
package app.compare;

import operations.OperationAction;
import operations.OperationEvent;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

public final class OperationMapper implements Function {
    public final int kind;
    public final app.profile.SettingsPresenter presenter;

    public OperationMapper(app.profile.SettingsPresenter settingsPresenter, int i) {
        this.kind = i;
        this.presenter = settingsPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                app.profile.SettingsPresenter settingsPresenter = this.presenter;
                return new OperationEvent(OperationAction.PROCESS_CHOSEN_OPERATION, ((HashMap) settingsPresenter.data).get(((SettingsState) settingsPresenter.screen).primaryCounter));
            default:
                app.profile.SettingsPresenter settingsPresenter2 = this.presenter;
                return new OperationEvent(OperationAction.PROCESS_CHOSEN_OPERATION, ((HashMap) settingsPresenter2.data).get(((SettingsState) settingsPresenter2.screen).backupCounter));
        }
    }
}
