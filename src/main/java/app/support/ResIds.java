/*
 * Holds three static arrays of integer resource identifiers, with three, four and twenty entries.
 * The abstract class only groups these arrays and has no behavior.
 */
package app.support;

public abstract class ResIds {
    public static final int[] attrsSmall = {2130968706, 2130968707, 2130969672};
    public static final int[] attrsMedium = {2130968744, 2130968745, 2130968746, 2130968747};
    public static final int[] attrsLarge = {2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013,
            2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022,
            2130970023, 2130970024, 2130970025, 2130970026};
}
