package app.constants.impl;

import app.constants.loader.ConstantsFactory;

/**
 * The client's constant set C; one instance is shared through constants.ClientConstantsC.
 */
public final class ConstantSetC extends ConstantsFactory {
}
