package util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The day codes the server uses for a tariff period's days, Monday first.
 */
public final class WeekDays {

    public static final List<String> CODES =
            Collections.unmodifiableList(Arrays.asList("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"));

    private WeekDays() {
    }
}
