package app.error;

import io.reactivex.rxjava3.functions.Supplier;

/**
 * Supplies the error that a failed Completable carries: its message is the template with each
 * "{}" replaced by the next argument.
 */
public final class ErrorMessage implements Supplier<Throwable> {
    public final String template;
    public final Object[] args;

    public ErrorMessage(String template, Object[] args) {
        this.template = template;
        this.args = args;
    }

    public final String text() {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        while (true) {
            int at = this.template.indexOf("{}", from);
            if (at < 0 || this.args == null || arg >= this.args.length) {
                out.append(this.template, from, this.template.length());
                return out.toString();
            }
            out.append(this.template, from, at).append(this.args[arg++]);
            from = at + 2;
        }
    }

    @Override
    public Throwable get() {
        return new IllegalStateException(text());
    }
}
