/*
 * Immutable pair of flags for whether a phone and an email channel exist. toString prints both,
 * e.g. CompanyChannels{hasPhone=true, hasEmail=false}.
 */
package app.presenter.state;

public final class CompanyChannels {
    public final boolean hasPhone;
    public final boolean hasEmail;

    public CompanyChannels(boolean hasPhone, boolean hasEmail) {
        this.hasPhone = hasPhone;
        this.hasEmail = hasEmail;
    }

    @Override
    public final String toString() {
        return "CompanyChannels{hasPhone=" + hasPhone + ", hasEmail=" + hasEmail + '}';
    }
}
