package pix

/** The Pix key types a row can show: a person's (CPF) or a company's (CNPJ) tax number. */
enum class PixKeyType {
    CPF,
    CNPJ,
}
