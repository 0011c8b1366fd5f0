package app.doh;

public enum MergeType {

    /**
     * The encode methods write this constant as "default".
     */
    DEFAULT,
    SUBNET_ONLY;

    MergeType() {
    }

}
