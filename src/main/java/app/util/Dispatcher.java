package app.util;

import app.authentication.ConnectionSession;
import app.items.SwitchFunction;
import app.request.ExpandablePanel;
import app.server.SdkConfig;
import app.server.ServerRegistry;
import app.server.ServerUrl;
import app.session2.ConnectionHandler;
import app.websocket2.NettyClientResources;
import app.websocket2.SecureWebSocketInitializer;

import dispatch.StateListener;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.function.Supplier;

import storage.KeyValueStore;
import util.handler.Clock;

/**
 * Runs the profile session's connection: its state flags (replayed by LocationProcessor to new
 * listeners), the listeners themselves, the queue of connect attempts, and work queued to run after
 * what is already posted.
 */
public final class Dispatcher {
    public final KeyValueStore prefs;
    public final Clock clock;
    public final Labeled labeled;
    /** Delay of the next connect attempt after a connection ended or failed. */
    public static final long RETRY_DELAY_MILLIS = 5000L;

    /** The session's WidgetRegistry, which incoming messages are read with. */
    public final Object widgetRegistry;
    public final ConnectionSession session;

    public final LinkedHashSet listeners = new LinkedHashSet();

    public boolean started;
    public boolean connected;
    public boolean ready;
    /** The last state handed to the listeners' onStateChanged. */
    public Object lastState;

    /** Connect attempts may be scheduled. */
    public boolean enabled = true;
    /** While paused nothing is scheduled. */
    public boolean paused;
    public boolean running;

    /** The queue of connect attempts, under each name its callers read. */
    public final JobQueue jobQueue;
    public final JobQueue scheduler;
    public final JobQueue cache;
    /** The connection opened, until its channel is released; no other is opened meanwhile. */
    public volatile ConnectionInfo connection;
    /** Whether the connection opened last came up (its handler attached). */
    public volatile boolean attemptConnected;
    /** Hands the connection's events to the listeners on the clock's thread. */
    public final ConnectionListener events = new Events();

    public Dispatcher(KeyValueStore prefs, Clock clock, Labeled labeled, Object widgetRegistry, ConnectionSession session) {
        this.prefs = prefs;
        this.clock = clock;
        this.labeled = labeled;
        this.widgetRegistry = widgetRegistry;
        this.session = session;
        this.jobQueue = new JobQueue(clock, this::connect);
        this.scheduler = jobQueue;
        this.cache = jobQueue;
        // The server stored by the custom-server dialog (BasePresenter) replaces the built-in list.
        String custom = prefs.getString("key_custom_server_urls");
        if (custom != null) {
            SdkConfig.instance.overrideUrls = new String[]{custom};
            ServerRegistry.getInstance().setServers(ServerUrl.fromArray(SdkConfig.instance.overrideUrls));
        }
    }

    /**
     * One connect attempt of the session: a websocket to the registry's current server (TLS
     * unless its scheme is plain http or ws), whose handler hands the session OnConnectedJob
     * once the channel is up. Nothing is opened while the last channel is not yet released.
     */
    final void connect() {
        if (paused || connection != null) {
            return;
        }
        started = running = true;
        ServerRegistry registry = ServerRegistry.getInstance();
        if (registry.current == null) {
            registry.current = registry.servers[0];
        }
        ServerUrl url = registry.current;
        boolean secure = url.scheme == null || "https".equals(url.scheme) || "wss".equals(url.scheme);
        int port = url.port != null ? url.port : secure ? 443 : 80;
        ConnectionInfo info = new ConnectionInfo((ExpandablePanel) widgetRegistry);
        info.setListener(events);
        info.handler = new ConnectionHandler(session.listeners, Observable.empty(), new SwitchFunction(session, 19), session.logger);
        connection = info;
        attemptConnected = false;
        URI uri = URI.create(ServerUrl.buildUrl(secure ? "wss" : "ws", url.host, port) + "/");
        new Bootstrap().group(((NettyClientResources) labeled).eventLoopGroup).channel(NioSocketChannel.class)
                .handler(new SecureWebSocketInitializer(info, uri, secure)).connect(url.host, port);
    }

    /** Runs the action after the work already posted. */
    public final void schedule(Object action) {
        clock.post((Runnable) action);
    }

    public final void post(Object action) {
        schedule(action);
    }

    /** Stops the running session and closes its connection; a later attempt starts it again. */
    public final void stop() {
        running = false;
        jobQueue.clear();
        if (connection != null) {
            connection.close();
        }
    }

    /** Drops the connect attempts still waiting. */
    public final void cancel() {
        jobQueue.clear();
    }

    /** Supplies the session's connection as the start step. */
    public final Supplier completableProvider() {
        return () -> (CompletableSource) session.connect();
    }

    /** Runs the action on the clock's thread for each listener (a copy: listeners may leave meanwhile). */
    final void forEach(java.util.function.Consumer<StateListener> action) {
        clock.post(() -> new ArrayList<StateListener>(listeners).forEach(action));
    }

    /** The connection's events, handed to the listeners; a released channel schedules the next attempt. */
    final class Events extends ConnectionListener {
        @Override
        public void onConnecting() {
            forEach(l -> {
                if (l instanceof ConnectionListener) {
                    ((ConnectionListener) l).onConnecting();
                }
            });
        }

        @Override
        public void onConnected() {
            attemptConnected = true;
            ServerUrl url = ServerRegistry.getInstance().current;
            forEach(l -> {
                l.onConnected();
                if (l instanceof ConnectionListener) {
                    ((ConnectionListener) l).onServerConnected(url);
                }
            });
            clock.post(() -> connected = true);
        }

        @Override
        public void onDisconnected() {
            clock.post(() -> connected = false);
            forEach(l -> {
                if (l instanceof ConnectionListener) {
                    ((ConnectionListener) l).onDisconnected();
                }
            });
        }

        @Override
        public void onStopped() {
            connection = null;
            boolean failed = !attemptConnected;
            ServerUrl url = ServerRegistry.getInstance().current;
            forEach(l -> {
                if (l instanceof ConnectionListener) {
                    if (failed) {
                        ((ConnectionListener) l).onServerFailed(url);
                    }
                    ((ConnectionListener) l).onStopped();
                }
            });
            clock.post(() -> {
                // An attempt that never came up ends as a connection does (the loop's ReminderAction
                // kind 0): the session's clean-up fails what waited to be sent. So does one that
                // the signed-in session held (its loop cleans up that session only), so that the
                // next connection initializes and signs in again.
                if (failed || session.connected) {
                    session.connect().subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
                if (enabled && !paused && jobQueue.jobs.isEmpty()) {
                    jobQueue.schedule(RETRY_DELAY_MILLIS);
                    forEach(l -> {
                        if (l instanceof ConnectionListener) {
                            ((ConnectionListener) l).onRetryScheduled(RETRY_DELAY_MILLIS);
                        }
                    });
                }
            });
        }
    }
}
