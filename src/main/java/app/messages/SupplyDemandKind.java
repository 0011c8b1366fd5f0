/*
 * Names two kinds, ACTIVITY and SUPPLY_AND_DEMAND, with no data or behavior.
 */
package app.messages;

public enum SupplyDemandKind {
    ACTIVITY, SUPPLY_AND_DEMAND
}
