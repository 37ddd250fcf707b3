/*
 * Tracks per-file video compression progress for clients that bind through LocalBinder and get the
 * instance itself. updateProgress merges each CompressionProgress into compressProgressList by
 * file URI and publishes the list through progressLiveData. updateNotification turns the same list
 * into an overall percentage and a completed count for the foreground notification with id 10, the
 * same id onStartCommand uses for its first placeholder. cancelProcessing stops FFmpeg work and
 * resets the shared queue, lists and counters. The IO and Main coroutine scopes created in the
 * constructor live until onDestroy cancels them.
 */
package com.tormero.videocompressor.videoCompression;

import android.app.Notification;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.SessionState;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.CompressionProgress;
import com.tormero.videocompressor.models.VideoFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import app.compression.InjectableService;
import app.compression.NotificationHelper;
import app.compression.OutputFileNamer;
import app.compression.ProgressNotificationContinuation;
import app.compression.VideoCompressor;

import app.billing.AppPrefs;

import app.rating.RatingPrefs;

import com.arthenica.ffmpegkit.Session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import compress.CoroutineHelpersKt;

import kotlinx.coroutines.CoroutineScopeKt;

public final class VideoProcessingService extends InjectableService {

    public final CoroutineScope backgroundScope;
    public final CoroutineScope mainScope;
    public final LocalBinder binder;

    public int currentFileIndex;

    public List<CompressProgress> compressProgressList;
    public final MutableLiveData<List<CompressProgress>> progressLiveData;
    public AppPrefs cacheHelper;

    public int totalCompressed;
    public int totalToCompress;
    public int failedCount;
    public int processedCount;
    public boolean isRunning;
    public int purpose;
    public List<VideoFile> videoFiles;
    public LinkedBlockingQueue<VideoFile> videoQueue;
    public RatingPrefs storageHelper;

    public OutputFileNamer outputFileNamer;
    public VideoCompressor ffmpegHelper;
    public NotificationHelper notificationHelper;
    public ProgressCallback progressCallback;

    public VideoProcessingService() {
        // Both scopes are built once per service instance, so every coroutine launched from them
        // is tied to this service's lifetime.
        this.backgroundScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        this.binder = new LocalBinder();
        this.currentFileIndex = -1;
        this.compressProgressList = new ArrayList<>();
        this.progressLiveData = new MutableLiveData<>();
        this.videoFiles = new ArrayList<>();
        this.videoQueue = new LinkedBlockingQueue<>();
    }

    public final void updateProgress(
        CompressionProgress compressionProgress) {
        VideoProcessingService videoProcessingService = this;
        CompressProgress matchingProgress = null;

        Iterator<CompressProgress> progressIterator = videoProcessingService.compressProgressList.iterator();
        while (progressIterator.hasNext()) {
            CompressProgress candidate = progressIterator.next();

            // The search stops at the first entry with an equal URI string, so if the list held
            // duplicates only the first would be updated; Objects.equals also matches two null
            // URIs.
            if (Objects.equals(candidate.getFileUriString(), compressionProgress.getFileUriString())) {
                matchingProgress = candidate;
                break;
            }
        }

        if (matchingProgress != null) {
            matchingProgress.setCompressedFileSize(compressionProgress.getSavedFileSize());
            // The cast truncates, so a progress of 99.9 is stored as 99 and the file is not
            // counted as complete until it reaches a full 100.
            matchingProgress.setProgress((int) compressionProgress.getProgress());
        }

        // The list is posted even when no entry matched. postValue can be called from a background
        // thread and delivers on the main thread, and the list object itself is what observers
        // receive.
        videoProcessingService.progressLiveData.postValue(videoProcessingService.compressProgressList);
    }

    public final void updateNotification() {
        VideoProcessingService videoProcessingService = this;
        double overallPercent = 0.0D;
        int total = 0;

        Iterator<CompressProgress> progressIterator = videoProcessingService.compressProgressList.iterator();

        while (progressIterator.hasNext()) {
            total += progressIterator.next().getProgress();
        }
        int fileCount = videoProcessingService.compressProgressList.size();

        // With three files at 100, 50 and 0 the total is 150 out of 300, so overallPercent is 50.0.
        // With an empty list this is 0.0/0.0, which gives NaN, and NaN fails the overallPercent < 100
        // test below, so the else branch runs.
        overallPercent = ((double) total / (double) ((videoProcessingService.compressProgressList.size() * 100)) * 100);

        List<CompressProgress> progressList = videoProcessingService.compressProgressList;

        Iterator<CompressProgress> countIterator = progressList.iterator();

        // Number of files that have reached 100%
        int completed = 0;

        while (countIterator.hasNext()) {
            int value = countIterator.next().getProgress();

            // Values above 100 are also counted as complete.
            if (value >= 100) {
                ++completed;

                if (completed < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        // Below 100 the notification is rebuilt here and now. At 100 or above, or with NaN from an
        // empty list, the update is handed to ProgressNotificationContinuation on the IO scope.
        if (overallPercent < 100.0D) {

            Log.e("VideoCompressionService", "updateCompressionProgressNotification: in progress : " + overallPercent);

            NotificationHelper notificationHelper = videoProcessingService.getNotificationHelper();

            String title = videoProcessingService.getString(R.string.processing_video);

            String message = "Video Processing is in progress " + (int) overallPercent + "% (" + completed + "/" + fileCount;

            Notification notification = notificationHelper.buildProgressNotification(title, (int) overallPercent, message);
            // Reusing id 10 replaces the "Please Wait..." notification posted by onStartCommand
            // rather than adding a second one.
            videoProcessingService.startForeground(10, notification);
        } else {
            final double completedPercent = overallPercent;
            CoroutineHelpersKt.launchCoroutine(videoProcessingService.backgroundScope, null, 0,
                    (Function2<CoroutineScope, Continuation<Object>, Object>) (scope, continuation) ->
                            ProgressNotificationContinuation.updateCompressionProgressNotification(videoProcessingService, completedPercent, continuation), 3, null);
        }

    }

    public final void cancelProcessing() {
        VideoCompressor compressor = this.ffmpegHelper;

        // The no-argument cancel stops all FFmpegKit executions. The helper's current session is
        // then cancelled by id as well, if it is still RUNNING.
        FFmpegKit.cancel();
        Session session = compressor.currentSession;
        if (session != null && session.getState() == SessionState.RUNNING) {
            FFmpegKit.cancel(session.getSessionId());
        }

        // Queue, lists and counters are cleared before stopSelf, so a client still bound
        // afterwards sees empty progress; totalToCompress, purpose and currentFileIndex keep their
        // values.
        this.videoQueue.clear();
        this.compressProgressList.clear();
        this.videoFiles.clear();
        this.totalCompressed = 0;
        this.failedCount = 0;
        this.processedCount = 0;
        this.isRunning = false;
        // Passing true also removes the foreground notification.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }

        // A null intent gives a null action, so no foreground notification is posted in that case.
        if (Objects.equals(action, "start_video_processing")) {

            String title = this.getString(R.string.processing_video);

            String message = "Please Wait...";

            Notification notification = getNotificationHelper().buildProgressNotification(title, 0, message);

            this.startForeground(10, notification);
        }

        // 3 is START_REDELIVER_INTENT: if the process is killed, the system restarts the service
        // and delivers the last intent again.
        return 3;
    }

    @Override
    public void onDestroy() {
        // Cancelling both scopes stops pending coroutines, such as the notification update
        // launched in updateNotification, from running after the service is gone.
        CoroutineScopeKt.cancel(this.backgroundScope, null);
        CoroutineScopeKt.cancel(this.mainScope, null);
        super.onDestroy();
    }

    public final NotificationHelper getNotificationHelper() {
        return this.notificationHelper;
    }

    /**
     * getService hands back the outer instance directly, so callers share its fields and LiveData
     * instead of going through IPC.
     */
    public final class LocalBinder extends Binder {
        public VideoProcessingService getService() {
            return VideoProcessingService.this;
        }
    }

    public interface ProgressCallback {
        void onProgressChanged(List<CompressProgress> list);

        void onFileResult(String failureMessage, String errorLog);
    }
}
