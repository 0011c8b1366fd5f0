package app.dialog;

import app.doh.DohUrlBase;
import app.doh.DohUrlMerged;
import app.format2.DnsData;
import app.logging.Logger;
import app.rx.DisposableUtils;
import app.server.ServerUrl;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The merged DNS-over-HTTPS records' part of the url store: the server urls their hosts resolved
 * to, the probes running for them, and the last connected url (whose record is fetched first).
 * Guarded by the controller's lock.
 */
public final class ResolveSession {
    public final Logger logger = Logger.forClass(ResolveSession.class);
    public final FetchController controller;
    /** Each resolved server url to the record it came from. */
    public final Map configsByKey = new HashMap();
    /** Each resolved server url to itself as stored (the instance handed out). */
    public final Map reverseKeys = new HashMap();
    /** The running probe of each record. */
    public final Map disposables = new HashMap();
    /** The tasks whose queries have not all ended. */
    public final Map tasks = new HashMap();
    /** The last connected url, read back at start; its record is tried first. */
    public ServerUrl lastResult;
    /** The record the last connected url came from. */
    public DohUrlMerged currentConfig;

    public ResolveSession(FetchController controller) {
        this.controller = controller;
    }

    /** Starts the task's probe unless one runs for its record already. */
    public final void start(PendingTask task) {
        if (disposables.containsKey(task.config)) {
            return;
        }
        disposables.put(task.config, task.start(controller.repository.remoteSource, controller.scheduler));
    }

    public final void onResolved(PendingTask task, List results) {
        synchronized (controller) {
            if (!controller.activeKeys.contains(task.config)) {
                return;
            }
            for (Object item : results) {
                if (!(item instanceof DnsData)) {
                    continue;
                }
                ServerUrl url = task.toServerUrl((DnsData) item);
                if (url != null && !reverseKeys.containsKey(url)) {
                    reverseKeys.put(url, url);
                    configsByKey.put(url, task.config);
                }
            }
        }
    }

    public final void onFailed(PendingTask task, Throwable error) {
        logger.warn("Resolving " + task.config.hostHeader + " failed.", error);
        onFinished(task);
    }

    /** The probe has ended: its slot is free for the next queued task. */
    public final void onFinished(PendingTask task) {
        synchronized (controller) {
            disposables.remove(task.config);
        }
        controller.addProbes(1);
    }

    /** The urls resolved for each record. */
    public final Map urlsByRecord() {
        HashMap result = new HashMap();
        for (Object entry : configsByKey.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            List list = (List) result.get(e.getValue());
            if (list == null) {
                list = new ArrayList();
                result.put(e.getValue(), list);
            }
            list.add(e.getKey());
        }
        return result;
    }

    /** A url was connected and saved: the url read back at start no longer leads. */
    public final void onUrlSaved() {
        lastResult = null;
        currentConfig = null;
    }

    /** Disposes every running probe. */
    public final void stop() {
        for (Object disposable : disposables.values()) {
            DisposableUtils.dispose((Disposable) disposable);
        }
        disposables.clear();
    }
}
