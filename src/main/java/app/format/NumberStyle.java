/*
 * Selects the NumberFormatFactory style: plain decimal or percent.
 */
package app.format;

public enum NumberStyle {
	DECIMAL,
	PERCENT
}
