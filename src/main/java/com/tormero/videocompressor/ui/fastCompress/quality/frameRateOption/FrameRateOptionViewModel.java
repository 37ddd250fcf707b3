/*
 * Empty final view model extending BaseViewModel, declaring no members of its own.
 */
package com.tormero.videocompressor.ui.fastCompress.quality.frameRateOption;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class FrameRateOptionViewModel extends BaseViewModel {}
