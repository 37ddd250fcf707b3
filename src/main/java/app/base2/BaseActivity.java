/*
 * Declares no members of its own; it only joins a long list of injector and callback interfaces
 * with Hilt's GeneratedComponent marker, so a single generated type can satisfy every one of those
 * injection points at once.
 */
package app.base2;

import app.dialogs.BottomSheetInjector;
import app.dialogs.DialogReadyCallback;

/**
 * Any concrete subclass must implement every method declared by these interfaces, since this
 * abstract class supplies none of them.
 */
public abstract class BaseActivity implements app.base.BaseActivityInjector,
        app.main.FragmentInjector,
        ui.framerate.FragmentInjector,
        app.resolution.ResolutionFragmentInjector,
        app.dialogs.PopupReadyCallback,
        DialogReadyCallback,
        BottomSheetInjector,
        app.quality.HiltInjector,
        ui.base.BaseInjector,
        app.preview.PreviewInjector,
        app.ui.resolution2.FragmentInjector,
        app.compress.ui.FragmentCallback,
        app.ui.resolution.ResolutionInjector,
        app.media.MediaInjector,
        app.audio.output.AudioOutputInjector,
        app.output.fragment.OutputFragmentInjector,
        alloutput.AllFragmentInjector,
        app.video.folder.ContainerInjector,
        app.video.folder.VideoFilesCallback,
        app.video.folder.FolderFragmentCallback,
        app.sorting.SortOptionInjector,
        ui.bitrate.BitRateSheetInjector,
        app.bitrate.FragmentInjector,
        frameRate.FragmentInjector,
        app.timepicker.TimePickerInjector,
        app.hilt.factory.HiltViewModelFactories.ViewModelFactoryEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
