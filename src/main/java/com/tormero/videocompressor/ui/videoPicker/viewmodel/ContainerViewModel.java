/*
 * Empty view model that adds no state or behaviour to BaseViewModel.
 */
package com.tormero.videocompressor.ui.videoPicker.viewmodel;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class ContainerViewModel extends BaseViewModel {
}
