package dispatch;

import java.util.HashMap;

/**
 * The store SourceBinder keeps the payment requests' wallet and account entries in, by id
 * (DispatchTask puts them, a reset clears them). LambdaFactory builds it for FeatureComponent.
 */
public final class Dispatcher {
    public final HashMap entries = new HashMap();
}
