/*
 * Holds an email address, subject and body in immutable fields; toString wraps each in single
 * quotes, so a null prints as 'null'.
 */
package email;

public final class EmailInfo {

    public final String email;
    public final String subject;
    public final String body;

    public EmailInfo(final String email, final String subject, final String body) {
        this.email = email;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public final String toString() {
        return "EmailInfo{" +
                "email='" + email + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
