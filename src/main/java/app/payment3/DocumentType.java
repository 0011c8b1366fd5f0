/*
 * Two document kinds with fixed integer codes: CPF is 1, CNPJ is 2.
 */
package app.payment3;

public enum DocumentType {
    CPF(1),
    CNPJ(2);

    public final int code;

    DocumentType(int code) {
        this.code = code;
    }
}
