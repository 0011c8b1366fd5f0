package app.rpc.stream;

/**
 * What a client stream is opened on; a transport is one.
 */
public abstract class ChannelSource {
}
