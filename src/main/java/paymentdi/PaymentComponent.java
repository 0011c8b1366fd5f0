package paymentdi;

import app.injection.AppComponent;
import app.instrument.PaymentRepository;

import javax.inject.Provider;

/**
 * The trip screen's payment graph, built on the session graph (core): the payment repository and
 * the provider of the order chat source.
 */
public final class PaymentComponent {
    public final AppComponent core;
    public final PaymentRepository repository;
    public final Provider chatSourceProvider;

    public PaymentComponent(AppComponent core, PaymentRepository repository, Provider chatSourceProvider) {
        this.core = core;
        this.repository = repository;
        this.chatSourceProvider = chatSourceProvider;
    }

    public final PaymentRepository paymentRepository() {
        return repository;
    }
}
