package app.passengers;

/** What the passenger-list branch of ScheduledAction reads: the repository it observes. */
public final class PassengerDependencies {
    public PassengerRepository repository;
}
