/*
 * Single-constant enum, so a switch over it has only SHOW_INSTRUCTION to handle.
 */
package app.state3;

public enum InstructionAction {
    SHOW_INSTRUCTION,
}
