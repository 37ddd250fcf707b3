package com.tormero.videocompressor.ui.output.allOutput;

import com.tormero.videocompressor.common.base.BaseViewModel;

/**
 * ViewModel for All Output fragment
 */
public final class AllOutputViewModel extends BaseViewModel {

}
