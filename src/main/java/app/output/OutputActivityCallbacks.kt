/*
 * Connects the output screen's events to OutputActivity. One generic class acts as a LiveData
 * observer, an activity-result callback and a bottom-navigation listener, and each method works on
 * the activity's own members. The type code given to the constructor decides how onChanged handles
 * an emitted value, so one instance is made per role. Navigation writes viewModel.currentTab,
 * which a type 1 refresh reads later to choose the fragment to update. A type 5 delete result ends
 * by reloading files through fetchOutputFiles.
 */
package app.output

import android.app.Activity
import android.content.IntentSender
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Observer
import app.compress.ui.CoroutineUtilsKt
import app.result.Result
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormero.videocompressor.R
import com.tormero.videocompressor.ui.output.OutputActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * T is the type of the emitted value. Each branch casts it to List<Uri>, Result or IntentSender
 * according to type, so the type code and T must match.
 */
class OutputActivityCallbacks<T>(
    private val activity: OutputActivity,
    private val type:Int
): Observer<T>, ActivityResultCallback<Any?>, NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean = activity.run{
        // This stays true unless the menu id is unknown. The navigation view uses the return value
        // to decide whether to show the tapped item as selected.
        var shouldExpandView = true
        when (item.itemId) {
            R.id.allOutputMenu -> showAllFragment()
            R.id.videoOutputMenu -> {
        finishActionMode()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, videoFragment)
            commit()
        }

        findViewById<BottomNavigationView>(R.id.outputScreenBottomNavigationView)
            .menu.findItem(R.id.videoOutputMenu).isChecked = true
        // This lets a later type 1 update refresh videoFragment.
        viewModel.currentTab = 2

    }
    R.id.audioOutputMenu -> {
        finishActionMode()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, audioFragment)
            commit()
        }

        findViewById<BottomNavigationView>(R.id.outputScreenBottomNavigationView)
            .menu.findItem(R.id.audioOutputMenu).isChecked = true
        // As in the video branch, 3 sends later type 1 refreshes to audioFragment.
        viewModel.currentTab = 3

    }
    else -> {
        shouldExpandView = false
    }
}
        return shouldExpandView
    }

    override fun onActivityResult(o: Any?) = activity.run{
        val result = o as ActivityResult
        // Any other result code, such as a cancel, deletes nothing and shows no dialog.
        if (result.resultCode == Activity.RESULT_OK) {
            dialogHelper.showProgressDialog(getString(R.string.please_wait))
            // The result is observed with the activity as lifecycle owner, so it is not delivered
            // after the activity is destroyed.
            viewModel.deletePendingFiles().observe(activity, onDeleteResult)
        }
    }

    override fun onChanged(o: T) {
        activity.run{
        // type is fixed at construction, so every emission to one instance takes the same branch.
        // A value of 3 has no branch of its own and falls to else.
        when(type){
            0->{
                showAllFragment()
            }
            1->{
                // 1 = all files, 2 = videos, 3 = audio
                when(viewModel.currentTab){
                    1 -> {
                        allFragment.refreshFiles()
                    }
                    2 -> {
                        videoFragment.submitFiles()
                    }
                    3 -> {
                        audioFragment.refreshList()
                    }
                }
            }
            2->{
                val fileUriList = (o as List<Uri>)
                dialogHelper.dismissProgressDialog()
                helper.shareImages(fileUriList as ArrayList<Uri>)
            }
            4->{
                val fileUriList = (o as List<Uri>)
                dialogHelper.dismissProgressDialog()
                // DeleteFilesTask is built from these Uris and passed to the dialog instead of
                // being run here.
                dialogHelper.showConfirmDialog(getString(R.string.files_delete_warning_msg),
                    DeleteFilesTask( activity, fileUriList )
                )
            }
            5->{
                val results = o as Result<*>
                dialogHelper.dismissProgressDialog()
                Log.e("TAG", "fileDeleteObserver: it : $results")
                // A failure shows its message, as on the details screen.
                CoroutineUtilsKt.showToast(activity, if (results is Result.Failure<*>) results.exception.message.toString() else getString(R.string.file_delete_success_message))
                finishActionMode()
                // After deleting, files are reloaded and the result goes to onOutputsReloaded.
                viewModel.fetchOutputFiles().observe(this, onOutputsReloaded)
            }
            else->{
                // A null sender launches nothing.
                val intentSender = o as IntentSender?
                intentSender?.let {
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(it).setFillInIntent(null).setFlags(2, 0).build()
                    intentSenderLauncher.launch(intentSenderRequest, null)
                }
            }
        }
        }
    }
}
