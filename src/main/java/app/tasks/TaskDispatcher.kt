@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "INVISIBLE_SETTER")

package app.tasks

import app.bottombar.BottomBarAnimator as BannerController
import app.bottombar.CallbackAnimatorListener as ShowAnimatorListener
import app.bottombar.TranslationUpdater as ShowUpdateListener

import callbacks.ErrorCallback

import calls.CallState

import camera.CameraJob
import camera.DeferredOperation
import camera.ProcessingSurface
import camera.RequestQueue

import cameraimpl.StateCallback

import androidx.work.impl.constraints.listen

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.Job

import androidx.emoji2.text.MetadataRepo as EmojiMetadata

import app.login.verification.CodeRequester as ProgressDialogHost

import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader as FontMetadataLoader

import events.Signal

import executors.DeferredTask
import androidx.work.impl.utils.SynchronousExecutor as InlineExecutor

import dns.url.UrlManager as FallbackUrlStore

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as ResultCompleter
import java.util.concurrent.RunnableScheduledFuture as ScheduledTask

import geo.LocationHolder

import app.notifications.TopUpFeature as HomeAction
import app.notifications.CodeVerificationView as HomeScreen

import java.util.concurrent.Future as LoadJob

import location.LocationListener
import location.LocationScheduler
import location.LocationState
import location.LocationUpdate

import androidx.core.graphics.TypefaceCompatUtil as FileMapper

import androidx.emoji2.text.MetadataListReader as MetadataParser

import app.plugins.ConnectionMonitor
import app.plugins.RemoteConfigFetchPlugin as ConnectivityWatcher
import app.plugins.PushUrlsCleanerPlugin as FallbackUrlManager

import app.rx.single.ThrottleQueue as Poller

import refresh.RefreshController

import app.account.flow.AccountPresenter as ScreenPresenter

import session.SessionEntry
import session.SessionScheduler

import signals.ChangeSignal

import androidx.work.impl.constraints.WorkConstraintsTracker as ConstraintsTracker

import androidx.core.graphics.TypefaceCompat as TypefaceFactory

import app.codes.TickingTimer as UploadQueue

import app.items.WalletSelectionPresenter as WalletScreenModel

import app.screen3.WalletEvent as WalletAction
import app.screen3.WalletEventWrapper as WalletEvent

import androidx.work.ListenableWorker.Result.Failure as FailureResult
import androidx.work.Logger
import androidx.work.ListenableWorker.Result.Retry as RetryResult

import androidx.work.impl.workers.TAG

import androidx.work.impl.WorkManagerImpl

import android.animation.ValueAnimator
import android.os.HandlerThread
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.work.impl.workers.ConstraintTrackingWorker

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Objects
import java.util.Optional

import java.util.Collections
import java.util.concurrent.ExecutorService

/**
 * Runnable that performs one of several small actions on [target], chosen by [type].
 */
class TaskDispatcher : Runnable {

    val type: Int
    val target: Any?

    constructor(listener: ErrorCallback, e: Exception) {
        this.type = 8
        this.target = e
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    private fun clearPendingCallback() {
        val queue = target as RequestQueue
        synchronized(queue.lock) {
            queue.activeRequest = null
            val pendingRequest = queue.pendingRequest
            if (pendingRequest != null) {
                queue.pendingRequest = null
                queue.submit(pendingRequest)
            }
        }
    }

    private fun releaseResources() {
        val surface = target as ProcessingSurface
        synchronized(surface.lock) {
            if (!surface.released) {
                surface.imageReader.clearListener()
                surface.imageReader.close()
                surface.inputSurface.release()
                surface.terminationCallback.complete()
                surface.released = true
            }
        }
    }

    private fun fetchFontsAndNotify() {
        val task = target as FontMetadataLoader
        synchronized(task.mLock) {
            if (task.mCallback == null) {
                return
            }
        }
        try {

            val fontFamilyResult = task.retrieveFontInfo()
            val i = fontFamilyResult.resultCode
            if (i == 2) {
                synchronized(task.mLock) {
                }
            }
            if (i != 0) {
                throw java.lang.RuntimeException("fetchFonts result is not OK. ($i)")
            }
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = task.mContext

                val result = TypefaceFactory.createFromFontInfo(context, null, arrayOf(fontFamilyResult), 0)
                val buffer = FileMapper.mmap(task.mContext, null, fontFamilyResult.uri)
                if (buffer == null || result == null) {
                    throw java.lang.RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(result, MetadataParser.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            synchronized(task.mLock) {
                val callback = task.mCallback
                callback?.onLoaded(metadata)
            }
            task.cleanUp()

        } catch (th: Throwable) {
            synchronized(task.mLock) {
                val callback = task.mCallback
                callback?.onFailed(th)
            }
            task.cleanUp()
        }
    }

    private fun emitSignal() {
        val signal = target as ChangeSignal
        synchronized(signal) {
            if (signal.suspended) {
                signal.pendingSignal = true
            } else {
                signal.subject.onNext(Signal.INSTANCE)
            }
        }
    }


    override fun run() {
        when (type) {

            0 -> {
                val appComponent = target as AppComponent
                val z = appComponent.active
                appComponent.active = !(z && appComponent.paused || !z)
            }
            1 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val future = constraintTrackingWorker.future
                if (future.isCancelled) {
                    return
                }
                val obj = constraintTrackingWorker.inputData.keyValueMap["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
                val className: String? = if (obj is String) obj else null
                val logger = Logger.get()
                if (className == null || className.length == 0) {
                    val tag = TAG
                    logger.error(tag, "No worker to delegate to.")
                    val emptyNameFuture = constraintTrackingWorker.future
                    val failure = FailureResult()
                    emptyNameFuture.set(failure)
                    return
                }
                val applicationContext = constraintTrackingWorker.applicationContext
                val extras = constraintTrackingWorker.workerParameters
                val delegate = extras.workerFactory.createWorkerWithDefaultFallback(applicationContext, className, extras)
                constraintTrackingWorker.delegate = delegate
                if (delegate == null) {
                    val tag = TAG
                    logger.debug(tag, "No worker to delegate to.")
                    val noDelegateFuture = constraintTrackingWorker.future
                    val failure = FailureResult()
                    noDelegateFuture.set(failure)
                    return
                } else {
                    val workManagerImpl = WorkManagerImpl.getInstance(constraintTrackingWorker.applicationContext)
                    val workSpecDao = workManagerImpl.workDatabase.workSpecDao()
                    val id = constraintTrackingWorker.id.toString()
                    val workSpec = workSpecDao.getWorkSpec(id)
                    if (workSpec != null) {
                        val trackers = workManagerImpl.trackers
                        val constraintsTracker = ConstraintsTracker(trackers)
                        val dispatcher = workManagerImpl.workTaskExecutor.taskCoroutineDispatcher as Dispatcher
                        val job = constraintsTracker.listen(workSpec, dispatcher, constraintTrackingWorker)
                        constraintTrackingWorker.future.addListener(TaskDispatcher(job, 2), InlineExecutor())
                        if (constraintsTracker.areAllConstraintsMet(workSpec)) {
                            val tag = TAG
                            logger.debug(tag, "Constraints met for delegate $className")
                            try {
                                val delegateWorker = constraintTrackingWorker.delegate
                                val startWorkFuture = delegateWorker!!.startWork()


                                val completionListener = Runnable {
                                    synchronized(constraintTrackingWorker.lock) {
                                        if (constraintTrackingWorker.areConstraintsUnmet) {
                                            constraintTrackingWorker.future.set(RetryResult())
                                        } else {
                                            constraintTrackingWorker.future.setFuture(startWorkFuture)
                                        }
                                    }
                                }
                                startWorkFuture.addListener(completionListener, constraintTrackingWorker.backgroundExecutor)
                                return
                            } catch (th: Throwable) {
                                val tag2 = TAG
                                val str = "Delegated worker " + className + " threw exception in startWork."
                                logger.debug(tag2, str, th)
                                val lock = constraintTrackingWorker.lock
                                synchronized(lock) {
                                    if (!constraintTrackingWorker.areConstraintsUnmet) {
                                        val failedFuture = constraintTrackingWorker.future
                                        val failure = FailureResult()
                                        failedFuture.set(failure)
                                    } else {
                                        logger.debug(tag2, "Constraints were unmet, Retrying.")
                                        val retryFuture = constraintTrackingWorker.future
                                        val retry = RetryResult()
                                        retryFuture.set(retry)
                                    }
                                    return
                                }
                            }
                        }

                        val tag2 = TAG
                        val str2 = "Constraints not met for delegate $className. Requesting retry."
                        logger.debug(tag2, str2)
                        val retryFuture = constraintTrackingWorker.future
                        val retry = RetryResult()
                        retryFuture.set(retry)
                        return
                    }
                    val failure = FailureResult()
                    val missingSpecFuture = constraintTrackingWorker.future
                    missingSpecFuture.set(failure)
                    return
                }
            }
            2 -> {
                val job = target as Job
                job.cancel(null)
            }
            3 -> {
                val completer = target as ResultCompleter<Any?>
                completer.set(null)
            }
            4 -> {
                clearPendingCallback()
                return
            }
            5 -> {
                val executorService = target as ExecutorService
                executorService.shutdown()
            }
            6 -> {
                val cameraJob = target as CameraJob
                cameraJob.execute()
            }
            7 -> {
                val handlerThread = target as HandlerThread
                handlerThread.quitSafely()
            }
            8 -> {
                val exception = target as Exception
                exception.message
                exception.cause
                throw NullPointerException()
            }
            9 -> {
                releaseResources()
            }
            10 -> {
                val runnableScheduledFuture = (target as DeferredOperation).scheduledFuture as ScheduledTask<*>
                runnableScheduledFuture.cancel(true)
            }

            11 -> {
                val screen = (target as HomeAction).screen as HomeScreen
                val state = screen.confirmButton
                val bool = java.lang.Boolean.FALSE
                state.progress.update(bool)
                val controller = screen.hintText
                controller.setVisible(false)
                controller.setValue(null)

            }
            12 -> {
                val module = target as WalletScreenModel
                val events = module.actionSubject as PublishSubject<WalletEvent>
                events.onNext(WalletEvent(WalletAction.CREATE_WALLET, null))
            }
            13 -> {
                val camera = (target as StateCallback).camera
                val num = camera.state
                if (num == 2) {
                    camera.closeCamera(false)

                }
            }
            14 -> {
                val listener = target as LoadJob<*>
                listener.cancel(true)
            }
            15 -> {
                (target as RefreshController).refresh()
            }
            16 -> {
                val controller = target as BannerController
                controller.view.visibility = View.VISIBLE
                val bannerView = controller.view
                val height = bannerView.height
                val layoutParams = bannerView.layoutParams
                val offset = if (layoutParams is ViewGroup.MarginLayoutParams) {
                    height + layoutParams.bottomMargin
                } else height
                bannerView.translationY = offset.toFloat()
                val valueAnimator = ValueAnimator()
                valueAnimator.setIntValues(*intArrayOf(offset, 0))
                valueAnimator.interpolator = BannerController.INTERPOLATOR
                // The slide lasts the bar's main animation duration (hideDuration, as when it
                // slides out); the content fades in over showDuration at its tail.
                valueAnimator.duration = controller.hideDuration.toLong()
                valueAnimator.addListener(ShowAnimatorListener(controller, 0))
                valueAnimator.addUpdateListener(ShowUpdateListener(controller, 0))
                valueAnimator.start()
            }
            17 -> {

                val monitor = target as ConnectionMonitor
                if (monitor.noConnectionTrace != null) {
                    if (monitor.analyticsEnabled) {
                        val c = monitor.logger.isVpnActive()
                        val str2 = c.toString()
                        monitor.noConnectionTrace!!.write("connection_with_vpn", str2)
                        val report = monitor.noConnectionTrace

                        report!!.close()
                    }
                    monitor.noConnectionTrace = null
                }
            }
            18 -> {
                (target as FallbackUrlManager).store.remove("fallbackUrlsFromPushV2")
                FallbackUrlStore.instance?.let {
                    it.fallbackUrls = Collections.emptyList<Any?>()
                    FallbackUrlStore.instance!!.reloadUrls()
                }
            }
            19 -> {
                (target as ConnectivityWatcher).scheduleFetch()
            }
            20 -> {
                (target as LocationScheduler).requestUpdate(0L)
            }
            21 -> {
                val update = target as LocationUpdate
                val state = update.service.tracker.state as LocationState


                state.receiving = true

                state.stale = false


                val location = update.location
                val iterator: Iterator<*> = state.listeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as LocationListener
                    listener.onLocationUpdate(location)
                }


                val holder = LocationHolder.getInstance()
                if (!Objects.equals(location, holder.current)) {
                    holder.current = location
                    holder.updates.onNext(Optional.ofNullable(location))
                }

            }
            22 -> {

                fetchFontsAndNotify()
            }

            23 -> {
                emitSignal()
            }

            24 -> {

                val host = target as ProgressDialogHost
                host.setLoading(false)
            }


            25 -> {

                val poller = target as Poller
                poller.scheduled = false
                poller.drainQueue()
            }

            26 -> {
                (target as UploadQueue).tick()
            }

            27 -> {

                val scheduler = target as SessionScheduler
                val call = scheduler.pendingCall
                if (call != null) {
                    val callState = call.state as CallState
                    if (!callState.cancelled && !callState.completed) {
                        call.cancel()
                    }
                }
                scheduler.currentTask = null

            }
            28 -> {

                val client = (target as SessionEntry).client
                val scheduler = client.scheduler as SessionScheduler

                val task = DeferredTask(client, 18)
                scheduler.schedule(task)
            }
            else -> {
                (target as ScreenPresenter).showCodeError(null)
            }

        }
    }
}
