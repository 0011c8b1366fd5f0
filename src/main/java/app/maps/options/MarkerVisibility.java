package app.maps.options;

/**
 * How a map presenter's markers show: INVISIBLE while the presenter isn't shown, OFF when its
 * markers stay hidden in the current mode, ON for a single marker and MULTI_ON for a set of them.
 */
public enum MarkerVisibility {
    INVISIBLE,
    OFF,
    ON,
    MULTI_ON
}
