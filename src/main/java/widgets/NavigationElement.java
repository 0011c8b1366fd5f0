/*
 * A back button that reports its clicks through ButtonElement's events(), adding nothing of its
 * own.
 */
package widgets;

import java.util.function.Function;

import node.ViewNode;

/**
 * The order screen's back button.
 */
public final class NavigationElement extends ButtonElement {
    public NavigationElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
    }
}
