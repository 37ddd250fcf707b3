/*
 * After a one-second pause, switches the purchase sheet of PremiumAppActivity to show only the
 * primary dialog content, hiding the secondary dialog, export item and progress bar. It then
 * attaches listeners to the primary dialog's retry and close buttons.
 */
package premium

import android.view.View
import android.widget.ProgressBar
import app.dialogs.BottomSheetClickListener
import app.ui.binding.DialogViewBinding
import app.ui.binding.ExportItemBinding
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShowInternetConnectionMessage(private val activity: PremiumAppActivity) {
    suspend fun execute(){
        // delay suspends without blocking the thread; the view changes follow on the main
        // dispatcher because views must be changed there.
        delay(1000)
        withContext(Dispatchers.Main){
            val progressSheet = activity.purchaseSheet
            // Inside with, this is the sheet, so each listener gets the sheet plus 0 for retry or
            // 1 for close.
            with(progressSheet){
                (viewBindings.primaryDialog as DialogViewBinding).contentContainer.visibility = View.VISIBLE
                (viewBindings.secondaryDialog as DialogViewBinding).contentContainer.visibility = View.GONE
                (viewBindings.exportItem as ExportItemBinding).containerLayout.visibility = View.GONE
                (viewBindings.progressBar as ProgressBar).visibility = View.GONE
                (viewBindings.primaryDialog as DialogViewBinding).retryButton.setOnClickListener(BottomSheetClickListener(this, 0))
                (viewBindings.primaryDialog as DialogViewBinding).closeButton.setOnClickListener(BottomSheetClickListener(this, 1))
            }
        }
    }
}
