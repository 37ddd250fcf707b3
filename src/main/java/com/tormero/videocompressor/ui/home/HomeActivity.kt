/*
 * Runs the home screen: a navigation drawer, a bottom bar, feature cards, billing, and a bound
 * background video-processing service. Each feature card passes the same gate: the permission
 * helper's storage check either starts VideoPickerActivity with an action string naming the
 * feature, or shows StoragePermissionDialog, whose allow button requests platform permissions
 * under a per-feature request code. onRequestPermissionsResult maps that code back to the same
 * open method, which checks again and proceeds. onStart starts and binds VideoProcessingService
 * and jumps to the processing screen if a job is running, and onStop unbinds it. Each onResume
 * refreshes purchases and decides whether the battery-optimization warning card is visible.
 */
package com.tormero.videocompressor.ui.home

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import com.android.billingclient.api.Purchase
import com.cody.evrato.activity.MainActivity
import com.cody.evrato.activity.StartActivity
import com.google.android.material.navigation.NavigationView
import com.tormero.videocompressor.R
import com.tormero.videocompressor.ui.output.OutputActivity
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity
import com.tormero.videocompressor.videoCompression.VideoProcessingService

import app.billing.BillingHelper

import app.ui.binding.NavigationBinding

import app.dialogs.RemoveWatermarkDialog
import app.dialogs.StoragePermissionDialog

import app.common.Navigator
import app.common.PermissionChecker

import app.home.HomeActivityBase

import app.rating.RatingPopup

import app.home.HomeClickListener
import app.home.HomeMenuListener

import util.FileNameUtils

class HomeActivity : HomeActivityBase() {

    /**
     * Built on first use, which is the first onResume's refreshPurchases call; because
     * construction is deferred, reading billingListener, which is declared further down, finds it
     * already initialised.
     */
    private val billingManager: BillingHelper by lazy {
        BillingHelper(
            this, this@HomeActivity.billingListener,
        )
    }
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * such as rotation.
     */
    val homeViewModel: HomeViewModel by viewModels()

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it stays null until the
     * asynchronous bind from onStart completes.
     */
    private var videoProcessingService: VideoProcessingService? = null

    /**
     * Reading any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException; onCreate assigns viewBindings itself, while the other
     * three must already be set when onCreate, a click or the service connection first reads them.
     */
    lateinit var ratingDialogShowingTask: RatingPopup
    lateinit var permissionHelper: PermissionChecker
    lateinit var viewBindings: NavigationBinding
    lateinit var activityNavigator: Navigator

    /**
     * HomeMenuListener opens each drawer item's screen; the drawer then closes and the item is
     * reported as handled.
     */
    private val navigationItemListener = NavigationView.OnNavigationItemSelectedListener {
        HomeMenuListener(this, 1).onNavigationItemSelected(it)
        viewBindings.drawerLayout.closeDrawers()
        true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance.
            val binder = service as VideoProcessingService.LocalBinder
            // The cast to LocalBinder only holds when the service runs in this process and returns
            // that binder type from onBind.
            videoProcessingService = binder.getService()
            Log.e(tag, "onServiceConnected for VideoCompressionService : called " + "running : ${videoProcessingService?.isRunning}")
            // The processing screen is reopened only when the bound service reports isRunning ==
            // true. A false or null flag leaves the user on the home screen.
            if (videoProcessingService?.isRunning == true) {
                // Because binding repeats on every onStart, coming back to this screen while a job
                // is still running reopens the processing screen each time.
                activityNavigator.openVideoProcessing(videoProcessingService!!.purpose)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Android calls this only when the service's process is lost unexpectedly, not as a
            // result of unbindService in onStop.
            videoProcessingService = null
            Log.e(tag, "onServiceDisconnected for VideoCompressionService : called")
        }
    }

    private val billingListener = object : BillingHelper.BillingListener {

        override fun onPurchaseCompleted(purchase: Purchase) {
            // The premium flag is set before the product check, so a purchase with an empty
            // product list still marks the user premium but saves no sku.
            homeViewModel.setPremium(true)
            if (purchase.products.isEmpty().not()) {
                // Only the first product id is saved; a purchase that lists several products
                // records just products[0].
                val sku = purchase.products[0]
                homeViewModel.savePurchasedSku(sku)
            }
        }

        override fun onBillingReady() {
            // LiveData.observe throws when called off the main thread, so the observers are
            // registered through runOnUiThread in case the billing callback arrives on another
            // thread.
            runOnUiThread { fetchIAPPacksAndExistingPurchases() }
        }

        // Errors are ignored here, so when billing never becomes ready no packs or existing
        // purchases are observed.
        override fun onBillingError(responseCode: Int) {}
    }


    private val dialogListener = object : RemoveWatermarkDialog.RemoveWatermarkListener {
        override fun onUpgrade() {
            // Upgrade routes to the premium app screen through the navigator; onNoThanks does
            // nothing.
            openAdvanceCompressionDialogTarget()
        }

        override fun onNoThanks() {
        }
    }

    private fun openAdvanceCompressionDialogTarget() {
        activityNavigator.openPremiumApp()
    }

    fun openOutputScreen() {
        // When the storage check returns false the method returns quietly, with no permission
        // request and no screen opened.
        if (permissionHelper.isStorageAvailable().not()) {
            return
        }
        // The when matches the helper's result against the three companion constants; any other
        // value falls to else and the click does nothing.
        when (permissionHelper.checkStoragePermission()) {
            STORAGE_PERMISSION_ALLOWED -> {
                val intent = Intent(activityNavigator.activity, OutputActivity::class.java)
                activityNavigator.activity.startActivity(intent)
            }
            STORAGE_PERMISSION_NOT_ASKED, STORAGE_PERMISSION_DENIED -> {
                // Both the not-asked and the denied case show the explaining dialog first instead
                // of calling requestPermissions directly.
                requestStoragePermission(OUTPUT_OPEN_STORAGE_PERMISSION_REQUEST_CODE)
            }
            else -> {}
        }
    }

    fun openAdvanceCompression() {
        when (permissionHelper.checkStoragePermission()) {
            STORAGE_PERMISSION_ALLOWED -> {
                // The analytics event is logged only on the allowed branch, so a click that goes
                // through the permission dialog logs it once, when onRequestPermissionsResult
                // calls this method again.
                homeViewModel.firebaseEventHelper.ChooseAdvanceCompression()
                val intent = Intent(activityNavigator.activity, VideoPickerActivity::class.java)
                // The same picker activity is started for five features; only the action string
                // differs, here "advance_compression".
                intent.action = ACTION_ADVANCE_COMPRESSION
                activityNavigator.activity.startActivity(intent)
            }
            STORAGE_PERMISSION_NOT_ASKED, STORAGE_PERMISSION_DENIED -> {
                requestStoragePermission(ADVANCE_COMPRESSION_STORAGE_PERMISSION_REQUEST_CODE)
            }

            else -> {}
        }
    }

    fun openConvertFormat() {
        when (permissionHelper.checkStoragePermission()) {
            STORAGE_PERMISSION_ALLOWED -> {
                homeViewModel.firebaseEventHelper.ChooseVideoConvert()
                val intent = Intent(activityNavigator.activity, VideoPickerActivity::class.java)
                intent.action = ACTION_CONVERT_FORMAT
                activityNavigator.activity.startActivity(intent)
            }
            STORAGE_PERMISSION_NOT_ASKED, STORAGE_PERMISSION_DENIED -> {
                requestStoragePermission(CONVERT_FORMAT_STORAGE_PERMISSION_REQUEST_CODE)
            }
            else -> {}
        }
    }

    fun openFastCompression() {
        when (permissionHelper.checkStoragePermission()) {
            STORAGE_PERMISSION_ALLOWED -> {
                homeViewModel.firebaseEventHelper.ChooseFastCompression()
                val intent = Intent(activityNavigator.activity, VideoPickerActivity::class.java)
                intent.action = ACTION_FAST_COMPRESSION
                activityNavigator.activity.startActivity(intent)
            }
            STORAGE_PERMISSION_NOT_ASKED, STORAGE_PERMISSION_DENIED -> {
                requestStoragePermission(FAST_COMPRESSION_STORAGE_PERMISSION_REQUEST_CODE)
            }
            else -> {}
        }
    }

    fun openTrimVideo() {
        when (permissionHelper.checkStoragePermission()) {
            STORAGE_PERMISSION_ALLOWED -> {
                homeViewModel.firebaseEventHelper.ChooseTrimVideo()
                val intent = Intent(activityNavigator.activity, VideoPickerActivity::class.java)
                intent.action = ACTION_TRIM_VIDEO
                activityNavigator.activity.startActivity(intent)
            }
            STORAGE_PERMISSION_NOT_ASKED, STORAGE_PERMISSION_DENIED -> {
                requestStoragePermission(TRIM_VIDEO_STORAGE_PERMISSION_REQUEST_CODE)
            }
            else -> {}
        }
    }

    fun openVideoToAudio() {
        when (permissionHelper.checkStoragePermission()) {
            STORAGE_PERMISSION_ALLOWED -> {
                homeViewModel.firebaseEventHelper.ChooseVideoToAudio()
                val intent = Intent(activityNavigator.activity, VideoPickerActivity::class.java)
                intent.action = ACTION_VIDEO_TO_AUDIO
                activityNavigator.activity.startActivity(intent)
            }
            STORAGE_PERMISSION_NOT_ASKED, STORAGE_PERMISSION_DENIED -> {
                requestStoragePermission(GET_AUDIO_STORAGE_PERMISSION_REQUEST_CODE)
            }
            else -> {}
        }
    }

    /**
     * requestCode is captured by the listener and handed back by Android in
     * onRequestPermissionsResult, which uses it to pick the feature to reopen.
     */
    private fun requestStoragePermission(requestCode: Int) {
        val willRequestPermission = object : StoragePermissionDialog.PermissionListener {
            override fun onPermissionAllowed() {
                Log.e(tag, "onAllowPermissionButtonClicked: willRequestPermission")
                // Branch order matters: on API 33 (TIRAMISU) and above only READ_MEDIA_VIDEO is
                // asked and the scoped-storage check is never reached; below that, a true
                // isScopedStorage asks for read alone, otherwise write and read are asked
                // together.
                val requiredPermissions = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                    }
                    FileNameUtils.isScopedStorage() -> {
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    else -> {
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                }

                // The system permission prompt appears only after the user taps allow in the
                // dialog; tapping nothing requests nothing.
                requestPermissions(requiredPermissions, requestCode)
            }
        }

        // The tag names the dialog in the fragment manager, so it can be found again by
        // STORAGE_PERMISSION_DIALOG_TAG.
        StoragePermissionDialog().apply {
            permissionListener = willRequestPermission
        }.show(supportFragmentManager, STORAGE_PERMISSION_DIALOG_TAG)
    }

    /**
     * With the drawer open, back only closes it; a second back with the drawer closed falls
     * through to the default and leaves the activity.
     */
    override fun onBackPressed() {
        with(viewBindings.drawerLayout) {
            if (isDrawerOpen(GravityCompat.START)) closeDrawers()
            else super@HomeActivity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before setContentView and before any listener below reads
        // viewBindings.
        viewBindings = NavigationBinding.inflate(LayoutInflater.from(this))

        setContentView(viewBindings.root)

        viewBindings.homeActivityLayout.apply {
            // The toggle connects the toolbar's home button to the drawer; the two string
            // resources are the accessibility descriptions for the open and closed states.
            val toggle = ActionBarDrawerToggle(
                this@HomeActivity,
                viewBindings.drawerLayout,
                homeScreenToolbar,
                R.string.drawer_open,
                R.string.drawer_close
            )

            toggle.drawerArrowDrawable.apply {
                color = ContextCompat.getColor(this@HomeActivity, R.color.white)
            }

            // As a drawer listener the toggle animates its arrow while the drawer slides;
            // syncState afterwards makes the icon match the drawer's current state, for example
            // after recreation with the drawer open.
            viewBindings.drawerLayout.addDrawerListener(toggle)
            // supportActionBar is null when no action bar is attached, in which case both calls
            // are skipped.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            toggle.syncState()
        }

        viewBindings.apply {
            navigationDrawerView.setNavigationItemSelectedListener(navigationItemListener)
            homeActivityLayout.fastCompressCard.setOnClickListener { openFastCompression() }
            homeActivityLayout.velneRaCard.setOnClickListener { openAdvanceCompression() }
            homeActivityLayout.convertFormatCard.setOnClickListener { openConvertFormat() }
            homeActivityLayout.videoToAudioCard.setOnClickListener { openVideoToAudio() }
            homeActivityLayout.trimVideoCard.setOnClickListener { openTrimVideo() }
            // HomeClickListener opens the already-premium screen for premium users.
            premiumAppFab.setOnClickListener(HomeClickListener(this@HomeActivity, 7))
            homeActivityLayout.docScannerAdCard.setOnClickListener { activityNavigator.openDocScannerApp() }
            homeActivityLayout.imageCompressorAdCard.setOnClickListener { activityNavigator.openImageCompressorApp() }
            // The warning card's buttons are HomeClickListener's actions: 10 the battery settings, any
            // code past 10 the explaining video, 1 the support mail.
            homeActivityLayout.batteryOptimizationWarningCard.enableBackgroundProcessing.setOnClickListener {
                HomeClickListener(this@HomeActivity, 10).onClick(it)
            }
            homeActivityLayout.batteryOptimizationWarningCard.learnMoreButton.setOnClickListener {
                HomeClickListener(this@HomeActivity, 11).onClick(it)
            }
            homeActivityLayout.batteryOptimizationWarningCard.contactSupportButton.setOnClickListener {
                HomeClickListener(this@HomeActivity, 1).onClick(it)
            }
            homeActivityLayout.batteryOptimizationWarningCard.closeIcon.setOnClickListener {
                // Persisting the flag keeps the card hidden on later resumes, since onResume reads
                // the same key; setting GONE hides it right away without waiting for the next
                // resume.
                homeViewModel.appPrefs.preferences.edit()
                    .putBoolean("hide_battery_optimization_warning", true)
                    .apply()
                homeActivityLayout.batteryOptimizationWarningCard.root.visibility = View.GONE
            }
            // Returns true for every item, so any tab stays selected, but only Output triggers an
            // action here; More goes through HomeMenuListener.
            bottomNavigationView.setOnItemSelectedListener {
                when (it.itemId) {
                    R.id.outputMenu -> {
                        openOutputScreen()
                    }
                    else -> HomeMenuListener(this@HomeActivity, 0).onNavigationItemSelected(it)
                }
                true
            }
        }
        // Called on every creation of the activity, including recreation after a configuration
        // change.
        ratingDialogShowingTask.showRatingPopup()

        // The dialog and its analytics event go together: the event is logged only when the view
        // model allows the dialog to be shown.
        if (homeViewModel.shouldShowRemoveWatermarkDialog()) {

            RemoveWatermarkDialog.newInstance(dialogListener, false)
                .show(supportFragmentManager, PREMIUM_BANNER_DIALOG_TAG)

            homeViewModel.firebaseEventHelper
                .logRemoveWatermarkDialogShown()
        }

        MainActivity.onMainLaunch(this)
        MainActivity.setupForVipBanner(this, R.id.vip_banner_main_page)
    }


    override fun onResume() {
        super.onResume()
        // Purchases are refreshed on every resume, so a purchase made elsewhere is picked up on
        // return; the first call also constructs the billing helper.
        billingManager.refreshPurchases()

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // True when the user has exempted this package from battery optimization.
        val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
        val showBatteryWarning = !homeViewModel.appPrefs.preferences
            .getBoolean("hide_battery_optimization_warning", false)

        // The card shows only when both hold: e.g. an exempt app hides it whatever the flag says,
        // and a non-exempt app hides it once the close icon has stored true.
        if (!isIgnoringBatteryOptimizations && showBatteryWarning) {
            viewBindings.homeActivityLayout.batteryOptimizationWarningCard.root.visibility = View.VISIBLE
        } else {
            viewBindings.homeActivityLayout.batteryOptimizationWarningCard.root.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart pairs with the unbind in onStop, so the connection exists only while
        // the activity is visible.
        initVideoProcessingService()
    }

    override fun onStop() {
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, for
            // example if binding failed; the catch lets onStop still reach super.onStop.
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Runs on every back key-down, including one that only closes the drawer. Returning false
        // would leave the key unhandled; super tracks it, so onBackPressed runs when it is released.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            StartActivity.onEventExit(this)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Observes the premium packs and the purchases the store already holds; HomeMenuListener
     * passes them to the view model.
     */
    private fun fetchIAPPacksAndExistingPurchases() {
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // when it is destroyed.
        billingManager.getIAPPacks().observe(this, HomeMenuListener(this, 2))
        billingManager.getExistingPurchase().observe(this, HomeMenuListener(this, 1))
    }

    private fun initVideoProcessingService() {
        Log.e(tag, "initVideoProcessingService: called")

        val intent = Intent(this, VideoProcessingService::class.java)
        // Starting the service before binding gives it a started lifetime, so it keeps running
        // after onStop unbinds.
        startService(intent)
        // BIND_AUTO_CREATE creates the service if needed; the result arrives later in
        // onServiceConnected, not on return from this call.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e(
            tag,
            "onRequestPermissionsResult: called for requestCode : $requestCode, grantResults : $grantResults"
        )
        // An empty result array can arrive when the request is interrupted, and then nothing
        // opens.
        if (grantResults.isNotEmpty()) {
            // Only the first result is checked; for the pre-scoped pair index 0 is
            // WRITE_EXTERNAL_STORAGE, so granting write alone decides whether the feature opens.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Each branch re-enters the open method, which runs the storage check again before
                // starting the screen.
                when (requestCode) {
                    FAST_COMPRESSION_STORAGE_PERMISSION_REQUEST_CODE -> openFastCompression()
                    ADVANCE_COMPRESSION_STORAGE_PERMISSION_REQUEST_CODE -> openAdvanceCompression()
                    CONVERT_FORMAT_STORAGE_PERMISSION_REQUEST_CODE -> openConvertFormat()
                    TRIM_VIDEO_STORAGE_PERMISSION_REQUEST_CODE -> openTrimVideo()
                    GET_AUDIO_STORAGE_PERMISSION_REQUEST_CODE -> openVideoToAudio()
                    OUTPUT_OPEN_STORAGE_PERMISSION_REQUEST_CODE -> openOutputScreen()
                    else -> {}
                }
            }
        }
    }

    private companion object {
        private const val DEFAULT_INDEX = 0

        private const val tag = "HomeActivity"

        // Values returned by the permission helper's storage check
        private const val STORAGE_PERMISSION_ALLOWED = 1
        private const val STORAGE_PERMISSION_NOT_ASKED = -1
        private const val STORAGE_PERMISSION_DENIED = 2

        /**
         * Each feature has its own request code so onRequestPermissionsResult can route the grant
         * back to the method that asked for it.
         */
        private const val FAST_COMPRESSION_STORAGE_PERMISSION_REQUEST_CODE = 1
        private const val ADVANCE_COMPRESSION_STORAGE_PERMISSION_REQUEST_CODE = 2
        private const val CONVERT_FORMAT_STORAGE_PERMISSION_REQUEST_CODE = 3
        private const val GET_AUDIO_STORAGE_PERMISSION_REQUEST_CODE = 4
        private const val OUTPUT_OPEN_STORAGE_PERMISSION_REQUEST_CODE = 5
        private const val TRIM_VIDEO_STORAGE_PERMISSION_REQUEST_CODE = 7

        /**
         * Set as the intent action for VideoPickerActivity; each feature method uses exactly one
         * of these.
         */
        private const val ACTION_ADVANCE_COMPRESSION = "advance_compression"
        private const val ACTION_CONVERT_FORMAT = "convert_format"
        private const val ACTION_FAST_COMPRESSION = "fast_compression"
        private const val ACTION_TRIM_VIDEO = "trim_video"
        private const val ACTION_VIDEO_TO_AUDIO = "video_to_audio"

        private const val STORAGE_PERMISSION_DIALOG_TAG = "storage_permission_dialog"
        private const val PREMIUM_BANNER_DIALOG_TAG = "remove_watermark_dialog"
    }
}
