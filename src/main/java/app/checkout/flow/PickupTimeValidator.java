/*
 * Checks that a selected pickup time is still among the offered times. handle reads the optional
 * offered list from the entry's key and the optional selection from its value. It emits one
 * Optional: the selection if an offered time matches, otherwise empty.
 */
package app.checkout.flow;

import app.dispatch3.BaseFlow;
import eta.EtaInput;
import app.session2.DismissHandler;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import app.compare.ArgsCombiner;
import itemlist.TaskAction;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import java.util.Iterator;
import java.util.List;

public final class PickupTimeValidator extends BaseFlow {
	@Override
	public final Observable handle(Object obj) {
		KeyValueEntry tuple = (KeyValueEntry) obj;
		Optional<List<EtaInput>> pickupTimeOptions = (Optional<List<EtaInput>>) tuple.key;
		Optional<EtaInput> option = (Optional<EtaInput>) tuple.value;
		if(pickupTimeOptions.isPresent() && option.isPresent()) {
			Object value;
			Optional<List<EtaInput>> options = pickupTimeOptions;
			Optional<EtaInput> pickupTime = option;
			if (options.isPresent() && pickupTime.isPresent()) {
				Iterator it = options.get().iterator();
				// the selected time stays only if one of the offered times matches it
				while (true) {
					if (it.hasNext()) {
						// The scan stops at the first match, so offered [A, B] with selection B
						// tests A, then B, and ends OK; an empty list ends BAD at once.
						if (CollectionUtils.matches(pickupTime.get(), (EtaInput) it.next(), new ArgsCombiner(12))) {
							value = "STATE_CHECK_SELECTED_PICKUP_TIME_OK";
							break;
						}
					} else {
						pickupTime = Optional.empty();
						value = "STATE_CHECK_SELECTED_PICKUP_TIME_BAD";
						break;
					}
				}
			} else {
				pickupTime = Optional.empty();
				value = "STATE_CHECK_SELECTED_PICKUP_TIME_BAD";
			}
			option = pickupTime;
			// doOnComplete runs the TaskAction after the single Optional is emitted, handing it
			// the OK or BAD string.
			return Observable.just(option).doOnComplete(new TaskAction(14, this, (String) value));
		}else{
			// When either side is absent, the flow emits empty and finishes through a
			// DismissHandler.
			return Observable.just(Optional.empty()).doOnComplete(new DismissHandler(this, 23));
		}
	}

	public PickupTimeValidator(int mode) {
		super(mode);
	}
}
