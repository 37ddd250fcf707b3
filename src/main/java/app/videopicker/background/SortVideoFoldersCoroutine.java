/*
 * Reorders the folder view model's videoFolders list in place by the sort option's id and posts it
 * through videoFoldersLiveData. Folder comparators exist only for ids 1 and 2 (title) and 5 and 6
 * (newest video time). Ids 3 and 4, which mean size for files, and any unknown id fall through
 * without a change. The list is posted in every case, and create and invoke rebuild the coroutine
 * with the same option and view model.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFileSortOption;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel$sortVideoFiles$1", f = "VideoFolderViewModel.kt", l = {}, m = "invokeSuspend")
public final class SortVideoFoldersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFolderViewModel viewModel;
    public final VideoFileSortOption sortOption;

    public SortVideoFoldersCoroutine(VideoFileSortOption videoFileSortOption, VideoFolderViewModel videoFolderViewModel, Continuation<? super SortVideoFoldersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoFolderViewModel;
        this.sortOption = videoFileSortOption;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SortVideoFoldersCoroutine(this.sortOption, this.viewModel, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SortVideoFoldersCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // There are no cases for 3 and 4, so picking a size sort while viewing folders posts the
        // current order unchanged.
        switch (this.sortOption.getId()) {
            case 1:
                VideoFolderViewModel titleAscModel = this.viewModel;
                if (titleAscModel.videoFolders.size() > 1) {
                    // Folder titles are the last path segments built in
                    // FetchVideoFoldersCoroutine. Two folders named the same under different
                    // parents compare equal and keep their current order.
                    CollectionsKt.sortWith(titleAscModel.videoFolders, new VideoFolderTitleAscComparator());
                    break;
                }
                break;
            case 2:
                VideoFolderViewModel titleDescModel = this.viewModel;
                if (titleDescModel.videoFolders.size() > 1) {
                    CollectionsKt.sortWith(titleDescModel.videoFolders, new VideoFolderTitleDescComparator());
                    break;
                }
                break;
            case 5:
                VideoFolderViewModel dateAscModel = this.viewModel;
                if (dateAscModel.videoFolders.size() > 1) {
                    // A folder's time is the newest date_modified among its videos, or 0 if none
                    // was above 0. Such folders come first in this ascending order and last under
                    // option 6.
                    CollectionsKt.sortWith(dateAscModel.videoFolders, new VideoFolderDateAscComparator());
                    break;
                }
                break;
            case 6:
                VideoFolderViewModel dateDescModel = this.viewModel;
                if (dateDescModel.videoFolders.size() > 1) {
                    CollectionsKt.sortWith(dateDescModel.videoFolders, new VideoFolderDateDescComparator());
                    break;
                }
                break;
        }
        VideoFolderViewModel updatedViewModel = this.viewModel;
        // The posted list is the same object kept in videoFolders, now reordered.
        updatedViewModel.videoFoldersLiveData.postValue(updatedViewModel.videoFolders);
        return Unit.INSTANCE;
    }
}
