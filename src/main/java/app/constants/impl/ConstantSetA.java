package app.constants.impl;

import app.constants.loader.ConstantsFactory;

/**
 * The client's constant set A; one instance is shared through constants.ClientConstantsA.
 */
public final class ConstantSetA extends ConstantsFactory {
}
