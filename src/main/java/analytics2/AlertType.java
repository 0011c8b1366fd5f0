/*
 * Names the two alert kinds as enum constants: USER and EMERGENCY.
 */
package analytics2;

public enum AlertType {

    USER, EMERGENCY
}
