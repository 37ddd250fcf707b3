/*
 * Empty final view model extending BaseViewModel, declaring no members of its own.
 */
package com.tormero.videocompressor.ui.fastCompress.quality.bitRateOption;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class BitRateOptionViewModel extends BaseViewModel {}
