/*
 * Builds the picker's folder list from one scan of every video row in MediaStore's external video
 * table. Rows are grouped by folder, and folders in VideoFetcher's app output list are skipped.
 * The cursor pass fills three maps keyed by folder path: video count, newest date_modified, and
 * the content uri of that newest video. A second pass over the keys turns them into VideoFolder
 * objects. The result replaces videoFolders on the view model and is posted through
 * videoFoldersLiveData; if the query returns null, an empty list is posted.
 */
package app.videopicker.background;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tormero.videocompressor.models.VideoFolder;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel;

import app.media.VideoFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import util.FileNameUtils;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel$fetchVideoFolders$1", f = "VideoFolderViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchVideoFoldersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFolderViewModel viewModel;

    public FetchVideoFoldersCoroutine(VideoFolderViewModel videoFolderViewModel, Continuation<? super FetchVideoFoldersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoFolderViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FetchVideoFoldersCoroutine(this.viewModel, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((FetchVideoFoldersCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VideoFolderViewModel videoFolderViewModel = this.viewModel;
        VideoFetcher videoFetcher = videoFolderViewModel.fileFetchingTask;
        // As with the file loader, fileFetchingTask must be set first, because its context
        // supplies the ContentResolver and its output directory list.
        if (videoFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileFetchingTask");
            throw null;
        }
        ArrayList<VideoFolder> videoFolders = new ArrayList<>();

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[4];
        projection[0] = "_id";
        projection[1] = "date_modified";
        projection[2] = "bucket_display_name";
        // With scoped storage the folder is read from relative_path. Otherwise it comes from
        // _data, the full file path, which is cut down to its parent directory further below.
        projection[3] = FileNameUtils.isScopedStorage() ? "relative_path" : "_data";

        ContentResolver contentResolver = videoFetcher.context.getContentResolver();

        HashMap<String, Integer> folderWiseFileCount = new HashMap<>();
        HashMap<String, Long> folderWiseLastModified = new HashMap<>();
        HashMap<String, String> folderWiseLatestUri = new HashMap<>();
        List<String> appOutputDirs = videoFetcher.getAppOutputDirs();
        // Rows arrive newest first. The per-folder newest time below is a maximum, so it does not
        // depend on this order; only ties are decided by it.
        Cursor query = contentResolver.query(uri, projection, null, null, "date_modified desc");
        if (query != null) {
            try {
            int idColumn = query.getColumnIndexOrThrow("_id");

            // This must use the same isScopedStorage test as the projection, or
            // getColumnIndexOrThrow will not find the column.
            int pathColumn = FileNameUtils.isScopedStorage() ? query.getColumnIndexOrThrow("relative_path") : query.getColumnIndexOrThrow("_data");
            int dateColumn = query.getColumnIndexOrThrow("date_modified");
            while (query.moveToNext()) {
                String id = query.getString(idColumn);
                String relativePath = query.getString(pathColumn);
                long dateModified = query.getLong(dateColumn);
                // The video's content uri is the table uri with the _id appended as a last
                // segment, so id 42 ends in "/42".
                Uri imageUri = Uri.withAppendedPath(uri, id);
                String imageUriString = imageUri.toString();
                Intrinsics.checkNotNullExpressionValue(imageUriString, "imageUri.toString()");

                Log.e("VideoDataFetchingTask", "fetchVideoFolderList: relativePath : " + relativePath + ", imageUri : " + imageUri);
                if (!FileNameUtils.isScopedStorage()) {
                    // Only the parent directory is kept, for example "/sdcard/Movies/a.mp4" gives
                    // "/sdcard/Movies/", ended with "/" as VideoFetcher and the output path have it.
                    relativePath = new File(relativePath).getParent();
                    if (!relativePath.endsWith("/")) {
                        relativePath = relativePath + "/";
                    }
                }

                // Videos already in the app's own output folders are not listed
                if (appOutputDirs.contains(relativePath)) {
                    Log.e("VideoDataFetchingTask", "fetchVideoFolderList: relativePath == appOutputDir relativePath : " + relativePath);
                } else {
                    // A folder's count starts from 0. Its first video stores 1 and each later
                    // video adds 1.
                    Integer fileCount = folderWiseFileCount.get(relativePath);
                    if (fileCount == null) {
                        fileCount = 0;
                    }
                    int newFileCount = fileCount.intValue() + 1;
                    Intrinsics.checkNotNullExpressionValue(relativePath, "relativePath");
                    folderWiseFileCount.put(relativePath, Integer.valueOf(newFileCount));
                    Long lastModified = folderWiseLastModified.get(relativePath);
                    if (lastModified == null) {
                        lastModified = 0L;
                    }
                    // The comparison is strict, so on equal timestamps the row seen first keeps
                    // the uri, which with newest-first order is the first one returned. A folder
                    // whose times are all 0 or below never gets an entry, and it ends up below
                    // with time 0 and an empty uri.
                    if (dateModified > lastModified.longValue()) {
                        folderWiseLastModified.put(relativePath, Long.valueOf(dateModified));
                        folderWiseLatestUri.put(relativePath, imageUriString);
                    }
                }
            }

            } finally {
            // The cursor is closed once the scan ends, even when it fails, since the maps already
            // hold everything that is needed.
            if (!query.isClosed()) {
                query.close();
            }
            }
            // Folders come only from the count map's keys, so each one has at least one video. The
            // list order follows HashMap iteration, not the query order.
            Set<String> keySet = folderWiseFileCount.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "folderWiseFileCount.keys");

            videoFolders = new ArrayList<>();
            for (String folderPath : keySet) {
                // The title is the path's last segment, so "Movies/Trips/" gives "Trips". If no
                // segment is found, the whole path is used.
                String lastPathSegment = Uri.parse(folderPath).getLastPathSegment();
                if (lastPathSegment == null) {
                    lastPathSegment = folderPath;
                }
                Intrinsics.checkNotNullExpressionValue(lastPathSegment, "Uri.parse(folderPath).la\u2026PathSegment ?: folderPath");
                Integer fileCount = folderWiseFileCount.get(folderPath);
                if (fileCount == null) {
                    fileCount = 0;
                }
                int count = fileCount.intValue();
                Long lastModified = folderWiseLastModified.get(folderPath);
                if (lastModified == null) {
                    lastModified = 0L;
                }
                long lastModifiedTimestamp = lastModified.longValue();
                String latestUri = folderWiseLatestUri.get(folderPath);
                if (latestUri == null) {
                    latestUri = "";
                }
                Intrinsics.checkNotNullExpressionValue(folderPath, "folderPath");
                videoFolders.add(new VideoFolder(lastPathSegment, folderPath, latestUri, count, lastModifiedTimestamp, false));
            }
        }

        // This runs even when the query was null, and then the empty list made earlier is stored.
        videoFolderViewModel.videoFolders = videoFolders;

        VideoFolderViewModel updatedViewModel = this.viewModel;
        updatedViewModel.videoFoldersLiveData.postValue(updatedViewModel.videoFolders);
        return Unit.INSTANCE;
    }
}
