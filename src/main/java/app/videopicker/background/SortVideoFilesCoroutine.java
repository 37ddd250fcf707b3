/*
 * Reorders the file view model's videoFiles list in place by the sort option's id, then posts that
 * same list through videoFilesLiveData. Ids 1 and 2 sort by title, 3 and 4 by size, and 5 and 6 by
 * modification time, each pair ascending then descending, using this package's comparators. Any
 * other id leaves the order unchanged but the list is still posted. The instance holds the option
 * and the view model; create and invoke rebuild it with both and run the body once.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFileSortOption;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel$sortVideoFiles$1", f = "VideoFilesViewModel.kt", l = {}, m = "invokeSuspend")
public final class SortVideoFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFilesViewModel viewModel;
    public final VideoFileSortOption sortOption;

    // The option comes before the view model here, the reverse of the field order, and create
    // passes them in this same order.
    public SortVideoFilesCoroutine(VideoFileSortOption videoFileSortOption, VideoFilesViewModel videoFilesViewModel, Continuation<? super SortVideoFilesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoFilesViewModel;
        this.sortOption = videoFileSortOption;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SortVideoFilesCoroutine(this.sortOption, this.viewModel, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SortVideoFilesCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (this.sortOption.getId()) {
            case 1:
                VideoFilesViewModel titleAscModel = this.viewModel;
                // A list with zero or one file is left as it is, since there is nothing to
                // reorder.
                if (titleAscModel.videoFiles.size() > 1) {
                    // sortWith sorts the list itself and is stable, so files with equal titles
                    // keep the order they had before the sort.
                    CollectionsKt.sortWith(titleAscModel.videoFiles, new VideoFileTitleAscComparator());
                    break;
                }
                break;
            case 2:
                VideoFilesViewModel titleDescModel = this.viewModel;
                if (titleDescModel.videoFiles.size() > 1) {
                    CollectionsKt.sortWith(titleDescModel.videoFiles, new VideoFileTitleDescComparator());
                    break;
                }
                break;
            case 3:
                VideoFilesViewModel sizeAscModel = this.viewModel;
                if (sizeAscModel.videoFiles.size() > 1) {
                    // Sizes are compared by the value of getSizeInBytes. Option 4 below uses the
                    // same key with its arguments swapped.
                    CollectionsKt.sortWith(sizeAscModel.videoFiles, new VideoFileSizeAscComparator());
                    break;
                }
                break;
            case 4:
                VideoFilesViewModel sizeDescModel = this.viewModel;
                if (sizeDescModel.videoFiles.size() > 1) {
                    CollectionsKt.sortWith(sizeDescModel.videoFiles, new VideoFileSizeDescComparator());
                    break;
                }
                break;
            case 5:
                VideoFilesViewModel dateAscModel = this.viewModel;
                if (dateAscModel.videoFiles.size() > 1) {
                    // Ascending time puts the oldest file first. For example, timestamps 300, 100,
                    // 200 become 100, 200, 300, and option 6 gives 300, 200, 100.
                    CollectionsKt.sortWith(dateAscModel.videoFiles, new VideoFileDateAscComparator());
                    break;
                }
                break;
            case 6:
                VideoFilesViewModel dateDescModel = this.viewModel;
                if (dateDescModel.videoFiles.size() > 1) {
                    CollectionsKt.sortWith(dateDescModel.videoFiles, new VideoFileDateDescComparator());
                    break;
                }
                break;
        }
        VideoFilesViewModel updatedViewModel = this.viewModel;
        // Posting happens for every id, including one that matched no case, so observers get a
        // fresh value each time a sort is asked for.
        updatedViewModel.videoFilesLiveData.postValue(updatedViewModel.videoFiles);
        return Unit.INSTANCE;
    }
}
