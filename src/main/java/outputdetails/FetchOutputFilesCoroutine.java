/*
 * Coroutine body that loads the output files of types 4 and 6, appends them to the view model's
 * outputFiles list, and records in selectedPosition the index of the file whose URI string matches
 * fileUriString. It then publishes that shared list through the given MutableLiveData, so an
 * observer can fill the pager and jump to selectedPosition.
 */
package outputdetails;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.media.OutputFileFetcher;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@DebugMetadata(c = "com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel$fetchOutputFiles$1", f = "OutputDetailsViewModel.kt", l = {}, m = "invokeSuspend"
)
public final class FetchOutputFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OutputDetailsViewModel viewModel;
    public final MutableLiveData<List<OutputFile>> liveData;

    public FetchOutputFilesCoroutine(OutputDetailsViewModel viewModel, MutableLiveData<List<OutputFile>> liveData, Continuation<? super FetchOutputFilesCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);

        OutputFileFetcher fetcher = this.viewModel.outputDataFetchingTask;

        ArrayList<OutputFile> outputFilesOfType4 = fetcher.fetchOutputFiles(4);

        OutputFileFetcher secondFetcher = this.viewModel.outputDataFetchingTask;

        ArrayList<OutputFile> outputFilesOfType6 = secondFetcher.fetchOutputFiles(6);

        // Type 4 files come first, then type 6: with 3 files of type 4 and 2 of type 6, the type-6
        // files sit at indices 3 and 4.
        this.viewModel.outputFiles.addAll(outputFilesOfType4);
        this.viewModel.outputFiles.addAll(outputFilesOfType6);

        Log.e("OutputDetailsViewModel", "fetchOutputFiles: outputFiles : " + this.viewModel.outputFiles);
        OutputDetailsViewModel model = this.viewModel;
        Iterator iterator = model.outputFiles.iterator();

        // Finds the file that was opened, to select it in the pager
        Object match;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();

                OutputFile it = (OutputFile) element;

                // Objects.equals lets a null URI match a null fileUriString; the first matching
                // file wins.
                if (!Objects.equals(it.getUriString(), model.fileUriString)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        OutputFile selectedFile = (OutputFile) match;
        // With no match, selectedPosition keeps whatever value it already had.
        if (selectedFile != null) {
            model.selectedPosition = model.outputFiles.indexOf(selectedFile);
        }

        // setValue has to run on the main thread, as LiveData requires.
        this.liveData.setValue(this.viewModel.outputFiles);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create builds a fresh instance for the given completion, carrying over the same view
        // model and LiveData.
        return (Continuation) (new FetchOutputFilesCoroutine(viewModel, this.liveData, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // invoke runs the body at once on a new instance and returns Unit without suspending.
        FetchOutputFilesCoroutine coroutine = new FetchOutputFilesCoroutine(viewModel, this.liveData, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

}
