package app.output;

import com.tormero.videocompressor.ui.output.OutputActivity;

/**
 * Component type that generatedComponent() is cast to for injecting OutputActivity.
 */
public interface OutputActivityInjector {
    void injectActivity(OutputActivity activity);
}
