/*
 * A ConsumerView for the custom-integration screen in which only observe has an effect. It stores
 * the consumer in the activity's resultConsumer, replacing any earlier one. The enable, visibility
 * and hint calls do nothing.
 */
package app.view.binding;

import ui.contract.ConsumerView;

import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity;

import java.util.function.Consumer;

public final class CustomIntegrationBinder implements ConsumerView {
    public final /* synthetic */ CustomIntegrationActivity activity;

    public CustomIntegrationBinder(CustomIntegrationActivity customIntegrationActivity) {
        this.activity = customIntegrationActivity;
    }

    @Override
    public final void observe(Consumer consumer) {
        this.activity.resultConsumer = consumer;
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void setValue(Object value) {
        // The cast is setValue's only effect: a non-String value throws ClassCastException.
        String ignored = (String) value;
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void showHint(String hint) {
    }
}
