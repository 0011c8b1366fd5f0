package state;

/**
 * What the pickup details screen edits: the premise (entrance, building name) given for the
 * pickup point and the comment for the driver. Either may be null when not given.
 */
public final class PickupDetails {
    public final String premise;
    public final String comment;

    public PickupDetails(String premise, String comment) {
        this.premise = premise;
        this.comment = comment;
    }
}
