package app.menumappers;

import java.util.function.Function;

/**
 * The value a tap on a side menu row carries (kind 15 the primary list, 16 the secondary list):
 * the row's CardType (the style ItemConsumer kind 0 builds the row with).
 */
public final class MenuItemMappers implements Function {
    public final int kind;

    public MenuItemMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        return ((app.menu.SideMenuRow) item).style;
    }
}
