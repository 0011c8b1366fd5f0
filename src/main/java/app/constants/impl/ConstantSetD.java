package app.constants.impl;

import app.constants.loader.ConstantsFactory;

/**
 * The client's constant set D; one instance is shared through constants.ClientConstantsD.
 */
public final class ConstantSetD extends ConstantsFactory {
}
