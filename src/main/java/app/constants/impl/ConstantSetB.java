package app.constants.impl;

import app.constants.loader.ConstantsFactory;

/**
 * The client's constant set B; one instance is shared through constants.ClientConstantsB.
 */
public final class ConstantSetB extends ConstantsFactory {
}
