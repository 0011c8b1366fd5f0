package app.location2;

public abstract class Factories {

    /**
     * Provider that creates new IndexStore instances.
     */
    public static final ProviderFactory defaultFactory = new ProviderFactory(0);


}
