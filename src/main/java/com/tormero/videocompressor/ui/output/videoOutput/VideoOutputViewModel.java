/*
 * Adds nothing to BaseViewModel; every member it has comes from that base class.
 */
package com.tormero.videocompressor.ui.output.videoOutput;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class VideoOutputViewModel extends BaseViewModel {
}
