/*
 * Runs one suspending call, updateVideoSelection on the adapter and selection map, as a Kotlin
 * coroutine state machine. create makes a fresh copy bound to the given completion, invoke starts
 * that copy, and invokeSuspend picks the step to run from label.
 */
package app.videopicker.adapter;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine VideoFilesFragment.updateSelection launches: it applies the selection map to the
 * adapter's files through updateVideoSelection, which redraws the list on the main thread.
 */
public final class VideoSelectionUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFileListAdapter adapter;
    public final Map<String, Boolean> selectionMap;
    /**
     * Resume point: 0 before the call, 1 once the call has been started and may have suspended.
     */
    public int label;

    public VideoSelectionUpdate(VideoFileListAdapter adapter, Map<String, Boolean> selectionMap, Continuation<? super VideoSelectionUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.selectionMap = selectionMap;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance keeps label at 0, since this one's label may already have advanced.
        return (Continuation<Unit>) (Continuation) new VideoSelectionUpdate(this.adapter, this.selectionMap, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VideoSelectionUpdate) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that, if it suspends, the later resume enters
                // case 1 instead of calling it again.
                this.label = 1;
                if (VideoSelectionUpdateKt.updateVideoSelection(this.adapter, this.selectionMap, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume the result carries any failure of the suspended call; throwOnFailure
                // rethrows it, otherwise the lambda finishes with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
