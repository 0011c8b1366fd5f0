/*
 * Array constructor for Stream.toArray that returns a ServerUrl[] of the requested size.
 */
package app.server;

import java.util.function.IntFunction;

public final class ServerUrlArrayFactory implements IntFunction {
    @Override
    public final Object apply(int size) {
        return new ServerUrl[size];
    }
}
