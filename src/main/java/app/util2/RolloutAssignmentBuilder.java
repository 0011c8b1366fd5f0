package app.util2;

/**
 * Collects the fields of a RolloutAssignment as they are read. Bit 0x1 of presenceFlags marks
 * templateVersion as set, since a long cannot show its absence.
 */
public final class RolloutAssignmentBuilder {
    public RolloutVariant rolloutVariant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public byte presenceFlags;

    /**
     * Throws IllegalStateException naming every required field that was not set.
     */
    public RolloutAssignment build() {
        if (presenceFlags == 1 && rolloutVariant != null && parameterKey != null && parameterValue != null) {
            return new RolloutAssignment(rolloutVariant, parameterKey, parameterValue, templateVersion);
        }
        StringBuilder missing = new StringBuilder();
        if (rolloutVariant == null) {
            missing.append(" rolloutVariant");
        }
        if (parameterKey == null) {
            missing.append(" parameterKey");
        }
        if (parameterValue == null) {
            missing.append(" parameterValue");
        }
        if ((presenceFlags & 0x1) == 0) {
            missing.append(" templateVersion");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
