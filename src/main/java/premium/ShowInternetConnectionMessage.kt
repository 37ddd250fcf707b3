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
        delay(1000)
        // View changes must run on the main thread, whatever dispatcher called execute.
        withContext(Dispatchers.Main){
            val progressSheet = activity.purchaseProgressSheet
            // Only the internet view stays visible; its OK and contact-support buttons share one
            // listener type, told apart by 0 and 1.
            with(progressSheet){
                (viewBindings.primaryDialog as DialogViewBinding).containerLayout.visibility = View.VISIBLE
                (viewBindings.failedLayout as DialogViewBinding).containerLayout.visibility = View.GONE
                (viewBindings.successLayout as ExportItemBinding).containerLayout.visibility = View.GONE
                (viewBindings.progressBar as ProgressBar).visibility = View.GONE
                (viewBindings.primaryDialog as DialogViewBinding).primaryButton.setOnClickListener(BottomSheetClickListener(this, 0))
                (viewBindings.primaryDialog as DialogViewBinding).secondaryButton.setOnClickListener(BottomSheetClickListener(this, 1))
            }
        }
    }
}
