/*
 * Adapts ConnectionListener callbacks to three kinds of owner chosen by kind. Kind 0 drives
 * ConnectionMonitor's connection traces and analytics, kind 1 only restarts a
 * SignInStatusController countdown when a retry is scheduled, and kind 2 pauses and resumes an
 * AdRequestHolder task. For kind 0, onConnecting opens the "establish_connection" and
 * "no_connection" traces and schedules pingTask. onServerConnected closes the traces and cancels
 * pingTask, while onServerFailed and onDisconnected either report at once or, when pingIfStale
 * starts a ping, defer the report to ConnectionMonitor.onGooglePing. Several kind 0 branches fall
 * through into case 1, which either breaks or is the last label, so the fall-through has no
 * further effect.
 */
package app.plugins;

import app.util.ConnectionListener;

import app.analytics.params.StringParam;

import app.checkout.SignInStatusController;

import app.navigation2.ActivityNavigator;

import app.presentation3.ControllerActivity;

import app.bottombar2.BottomBarManager;

import app.server.ServerUrl;

import app.util4.CollectionUtils;

import analytics2.Analytics;
import analytics2.NetworkPropertySetter;
import analytics2.OperatorPropertySetter;

import android.app.Activity;

import dns.url.UrlKeys;

import db.AdRequestHolder;

public final class ConnectionCallbacks extends ConnectionListener {
    public final Object target;
    public final int kind;

    public ConnectionCallbacks(Object o, int i) {
        super();
        target = o;
        kind = i;
    }

    @Override
    public void onConnected() {
        switch (kind) {
            case 0:
                ((ConnectionMonitor)target).pingRequested = true;
                break;
            case 2:
                AdRequestHolder holder = (AdRequestHolder)target;
                // The paused flag is what onDisconnected checks to decide whether to post the task
                // again.
                holder.paused = true;
                holder.handler.removeCallbacks(holder.task);
                ((ActivityNavigator) holder.navigator).pendingDialog = null;
                Activity currentActivity = ((ActivityNavigator) holder.navigator).currentActivity;
                if (currentActivity instanceof ControllerActivity) {
                    ControllerActivity controllerActivity = (ControllerActivity)currentActivity;
                    // The bottom bar is hidden only when the current activity is a
                    // ControllerActivity.
                    BottomBarManager bottomBarController = (BottomBarManager)controllerActivity.getSnackbarController().getValue();
                    bottomBarController.getHideCallbacks().hide();
                }
                break;
        }
    }

    @Override
    public void onServerConnected(ServerUrl s) {
        switch (kind) {
            case 0:
                ConnectionMonitor connectionMonitor = (ConnectionMonitor)target;
                // A successful connection discards the failure count kept for sampling.
                connectionMonitor.failedRequests = 0;
                if (connectionMonitor.analyticsEnabled) {
                    String connectType = UrlKeys.buildSourceKey(s);
                    boolean vpn = (boolean) connectionMonitor.logger.isVpnActive();
                    Analytics.trackTimedEvent("DEV_Server_Connected", (new NetworkPropertySetter(connectionMonitor.serverHost, connectType, vpn)));
                    if (connectionMonitor.analytics != null) {
                        connectionMonitor.analytics.putPreference("CONNECTION_SERVER", s.describe());
                        connectionMonitor.analytics.putPreference("CONNECTION_WITH_VPN", String.valueOf(vpn));
                    }
                    if (connectionMonitor.connectionTrace != null) {
                        connectionMonitor.connectionTrace.write("connection_type", connectType);
                        connectionMonitor.connectionTrace.write("connection_with_vpn", String.valueOf(vpn));
                        // The trace is closed and then nulled so later callbacks cannot write to a
                        // closed trace.
                        connectionMonitor.connectionTrace.close();

                        connectionMonitor.connectionTrace = null;
                    }
                    if (connectionMonitor.noConnectionTrace != null) {
                        connectionMonitor.noConnectionTrace.write("connection_with_vpn", String.valueOf(vpn));
                        connectionMonitor.noConnectionTrace.close();

                        // noConnectionTraceStarted stays true, so onConnecting will not open a
                        // second "no_connection" trace until onDeselect resets the flag.
                        connectionMonitor.noConnectionTrace = null;
                    }
                    connectionMonitor.handler.removeCallbacks(connectionMonitor.pingTask);
                    // Marks the establish trace done; onConnecting checks this flag and skips
                    // opening a new one.
                    connectionMonitor.connectionTraceFinished = true;
                }
            case 1:
                break;
        }
    }

    @Override
    public void onDisconnected() {
        switch (kind) {
            case 0:
                ConnectionMonitor connectionMonitor = (ConnectionMonitor)target;
                // Only the first disconnect after pingRequested was set is reported, because the
                // flag is cleared below.
                if (connectionMonitor.analyticsEnabled && connectionMonitor.pingRequested) {
                    // True means a ping has just been started or is still running, so the event is
                    // deferred and onGooglePing sends it with the ping result. False means a fresh
                    // result is already in hasInternet, so it is sent now.
                    if (ConnectionMonitor.pingIfStale(connectionMonitor)) {
                        connectionMonitor.noConnectionReported = true;
                    } else {
                        Analytics.trackTimedEvent("DEV_Server_NoConnection", new OperatorPropertySetter(connectionMonitor.serverHost, connectionMonitor.hasInternet));
                    }
                }
                if (connectionMonitor.pingRequested) {
                    connectionMonitor.pingRequested = false;
                }
                break;
            case 1:
                break;
            case 2:
                AdRequestHolder holder = (AdRequestHolder)target;
                if (holder.paused) {
                    holder.paused = false;
                    // The held task is posted again after 5000 ms, and only if onConnected paused
                    // it.
                    holder.handler.postDelayed(holder.task, 5000);
                }
                break;
        }
    }

    @Override
    public void onServerFailed(ServerUrl s) {
        switch (kind) {
            case 0:
                ConnectionMonitor connectionMonitor = (ConnectionMonitor)target;
                if (connectionMonitor.analyticsEnabled && connectionMonitor.pingRequested) {
                    // Builds "host(hostHeader)[type]", adding each suffix only when
                    // CollectionUtils.emptyToNull returns non-null for it. Example: host "a",
                    // header "b" and type "c" give "a(b)[c]".
                    StringBuilder built = new StringBuilder(s.host);
                    if (CollectionUtils.emptyToNull(s.hostHeader) != null) {
                        built.append("(");
                        built.append(s.hostHeader);
                        built.append(")");
                    }
                    String connectType = UrlKeys.buildSourceKey(s);
                    if (CollectionUtils.emptyToNull(connectType) != null) {
                        built.append("[");
                        built.append(connectType);
                        built.append("]");
                    }
                    String message = built.toString();
                    // While a ping is pending, the failure is counted and the message is queued;
                    // onGooglePing uses the count as the sampling interval and sends queued
                    // messages only if the ping succeeds.
                    if (ConnectionMonitor.pingIfStale(connectionMonitor)) {
                        connectionMonitor.failedRequests++;
                        connectionMonitor.pendingMessages.add(message);
                    } else if (connectionMonitor.hasInternet) {
                        if (connectionMonitor.connectionTrace != null) {
                            connectionMonitor.connectionTrace.setSamplingInterval(1);
                        }
                        if (connectionMonitor.noConnectionTrace != null) {
                            connectionMonitor.noConnectionTrace.setSamplingInterval(1);
                        }
                        Analytics.trackTimedEvent("DEV_Server_Host_NoConnection", new StringParam(message, 2));
                    }
                }
            case 1:
        }
    }

    @Override
    public void onConnecting() {
        switch (kind) {
            case 0:
                ConnectionMonitor connectionMonitor = (ConnectionMonitor)target;
                connectionMonitor.failedRequests = 0;
                // Nothing happens when analytics is off, or when the establish trace is finished
                // and the no-connection trace has already been started.
                if (!connectionMonitor.analyticsEnabled || (connectionMonitor.connectionTraceFinished && connectionMonitor.noConnectionTraceStarted)) {
                    break;
                }
                String searchState = "unknown";
                if (connectionMonitor.storage != null) {
                    // Records "true" when no last resolved URL is stored, "false" when one is, and
                    // "unknown" when there is no storage.
                    searchState = String.valueOf(CollectionUtils.emptyToNull(connectionMonitor.storage.getString("prefLastConnectedResolvedUrl")) == null ? true : false);
                }
                if (!connectionMonitor.connectionTraceFinished && connectionMonitor.connectionTrace == null) {
                    connectionMonitor.connectionTrace = connectionMonitor.sessionRepository.openSession("establish_connection");
                    connectionMonitor.connectionTrace.write("cold_url_search", searchState);
                    // A failure to start the trace writer is logged, not rethrown, so the trace
                    // reference stays set and is still written to and closed later.
                    try {
                        connectionMonitor.connectionTrace.writer.start();
                    } catch (Throwable e) {
                        connectionMonitor.connectionTrace.logger.logException(e);
                    }
                }
                if (!connectionMonitor.noConnectionTraceStarted) {
                    connectionMonitor.noConnectionTraceStarted = true;
                    connectionMonitor.noConnectionTrace = connectionMonitor.sessionRepository.openSession("no_connection");
                    connectionMonitor.noConnectionTrace.write("cold_url_search", searchState);
                    try {
                        connectionMonitor.noConnectionTrace.writer.start();
                    } catch (Throwable e) {
                        connectionMonitor.noConnectionTrace.logger.logException(e);
                    }
                    // If the connection is not established within noConnectionThresholdMillis,
                    // pingTask runs; onServerConnected and onStopped cancel it.
                    connectionMonitor.handler.postDelayed(connectionMonitor.pingTask, connectionMonitor.noConnectionThresholdMillis);
                }
            case 1:
                break;
        }

    }

    @Override
    public void onStopped() {
        switch (kind) {
            case 0:
                ConnectionMonitor connectionMonitor = (ConnectionMonitor)target;
                connectionMonitor.failedRequests = 0;
                // The traces are dropped without being closed.
                connectionMonitor.connectionTrace = null;
                connectionMonitor.noConnectionTrace = null;
                connectionMonitor.handler.removeCallbacks(connectionMonitor.pingTask);
            case 1:
        }
    }

    @Override
    public void onRetryScheduled(long l) {
        switch (kind) {
            case 0:
            case 2:
                break;
            case 1:
                SignInStatusController signInStatusController = (SignInStatusController)target;
                // pendingTime is an absolute wall-clock time in milliseconds. Example: now 1000
                // and l 5000 give 6000, the time the countdown runs to.
                signInStatusController.pendingTime = System.currentTimeMillis() + l;
                signInStatusController.countdown.restart(signInStatusController.pendingTime);
                break;
        }
    }
}
