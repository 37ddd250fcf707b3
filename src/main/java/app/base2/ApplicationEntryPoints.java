/*
 * Abstract type that gathers the application-level injector interfaces, the saved-state view model
 * factory entry point and the fragment component builder entry point into one generated component.
 * An object implementing it can be cast to whichever of these interfaces a caller asks for.
 * Supporting a new injector means adding it to this implements list. It declares no members of its
 * own, so all of its methods come from the interfaces.
 */
package app.base2;

import app.about.AboutAppComponent;
import app.about.MoreComponent;
import velnera.ActivityInjector;
import app.audio.selection.VideoToAudioInjector;
import compress.ActivityCallback;
import app.convert.ConvertActivityInjector;
import app.hilt.factory.HiltViewModelFactories;
import app.home.HomeNavigator;
import app.licenses.LicensesActivityComponent;
import app.main.MainInjector;
import app.output.OutputActivityInjector;
import outputdetails.OnActivityReadyListener;
import app.review.ReviewInjector;
import app.settings.SettingsInjector;
import app.splash.SplashInjector;
import app.trim.TrimPreviewInjector;
import app.trim.selection.VideoTrimmerBaseInjectee;
import app.trim.selection.VideoTrimmerWithoutCompressionInjectee;
import app.trim.selection.VideoTrimmerWithCompressionInjectee;
import app.ui.processing.ProcessingInjector;
import app.videopicker.VideoPickerInjector;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonInjector;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerInjector;

import premium.PremiumInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * A concrete subclass must implement every abstract method of every interface listed here, so each
 * addition widens what the app component has to supply.
 */
public abstract class ApplicationEntryPoints implements MainInjector, ActivityInjector, ConvertActivityInjector,
    ActivityCallback, HomeNavigator, AboutAppComponent, MoreComponent, LicensesActivityComponent,
    OutputActivityInjector, OnActivityReadyListener, SplashInjector, PremiumInjector, SettingsInjector,
    VideoPickerInjector, ReviewInjector, ProcessingInjector, VideoToAudioInjector, VideoTrimmerBaseInjectee,
    VideoTrimmerWithCompressionInjectee, VideoTrimmerWithoutCompressionInjectee, TrimPreviewInjector,
    MediaPlayerInjector, OutputComparisonInjector,
    HiltViewModelFactories.SavedStateFactoryEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
