package app.maps.options;

/**
 * How a map presenter's markers and the my-location button show: OFF, ON and MULTI_ON pick the
 * button's icon (by ordinal), and INVISIBLE hides it while the presenter isn't shown. A presenter
 * keeps its markers hidden with OFF, shows one with ON and a set of them with MULTI_ON.
 */
public enum MarkerVisibility {
    OFF,
    ON,
    MULTI_ON,
    INVISIBLE
}
