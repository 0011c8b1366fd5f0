package app.passengers;

import io.reactivex.rxjava3.core.Observable;

/** The source of the passenger list: observePassengers emits the current list and each change. */
public interface PassengerRepository {
    Observable observePassengers();
}
