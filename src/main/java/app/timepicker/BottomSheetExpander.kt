/*
 * Makes a BottomSheetDialog open fully expanded by finding its design_bottom_sheet container and
 * setting STATE_EXPANDED on it. The object keeps no state, so any number of dialogs can share it.
 */
package app.timepicker

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormero.videocompressor.R

object BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the container is not found, the sheet keeps its default state.
        bottomSheet?.let { BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED) }
    }
}
