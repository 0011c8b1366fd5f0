package app.passenger.ui;

import app.fare.FareItemType;

/**
 * Built once from every FareItemType value when the class loads.
 */
public abstract class EnumValuesCache {
    public static final Bf.b_2 fareItemTypes = K4.b_2.c(FareItemType.values());
}
