package com.tormero.videocompressor.ui.output.audioOutput;

import com.tormero.videocompressor.common.base.BaseViewModel;

/**
 * ViewModel for Audio Output fragment
 */
public final class AudioOutputViewModel extends BaseViewModel {

}
