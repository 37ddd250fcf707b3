/*
 * Runs the premium purchase screen. It builds the view binding by hand from the inflated layout,
 * fills a centred, wrapping list of premium packs from stored preferences, and runs a horizontal
 * feature list that an auto-scroller drifts along slowly. If no packs remain after filtering, a
 * loading view shows and the screen waits for the billing helper's live pack list through an
 * observer. A special-offer tap or Continue starts the purchase flow: it opens a progress sheet,
 * checks connectivity with a ping on an IO coroutine, then posts a coded action back to the UI
 * thread. Billing callbacks are likewise reposted to the UI thread, and back presses may first
 * show a price-feedback dialog.
 */
package com.tormero.videocompressor.ui.premiumApp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.billing.EventLogger
import databinding.ActivityPremiumAppBinding
import app.dialogs.AlreadyPremiumFragment
import app.dialogs.HowToCancelDialog
import app.dialogs.PurchaseProgressSheet
import premium.PurchaseSucceededTask
import premium.PurchaseFailedTask
import app.premium.feedback.PremiumNotPurchasedFragment
import app.billing.BillingHelper
import helpers.InternetConnectivityChecker
import app.common.Navigator
import observers.PremiumPacksObserver
import premium.PremiumAction
import premium.PremiumBaseActivity
import premium.PremiumClickListener
import premium.PremiumPackAdapter
import premium.ProFeatureAdapter
import premium.ProFeatureAutoScroller
import premium.ProFeatureLoader
import premium.ScrollOffsetListener
import views.ViewLookup

import com.android.billingclient.api.Purchase
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tormero.videocompressor.R
import com.tormero.videocompressor.constants.IAPType
import com.tormero.videocompressor.models.PremiumPackItem
import com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp.AlreadyPremiumAppActivity

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The activity is its own pack-selection listener, so taps in the pack adapter come back to
 * onPackSelected.
 */
class PremiumAppActivity : PremiumBaseActivity(), PremiumPackAdapter.OnPackSelectedListener {
    val viewModel: PremiumAppViewModel by viewModels()
    /**
     * Exposed as a plain field so other classes can post on it; onCreate replaces it with a fresh
     * main-looper handler before the auto-scroller is queued, so the scroller always runs on that
     * second instance.
     */
    @JvmField
    var handler = Handler(Looper.getMainLooper())
    /**
     * This class only ever resets it to 0, which happens in onCreate just before the auto-scroller
     * is first posted.
     */
    @JvmField
    var autoScrollPosition = 0

    /**
     * Injected before use; reading it earlier throws UninitializedPropertyAccessException. It
     * serves the support actions and the switch to the already-premium screen.
     */
    @Inject
    lateinit var activityNavigator: Navigator

    /**
     * Only its context is read, to obtain the ConnectivityManager in isInternetConnected.
     */
    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker
    lateinit var proFeatureListLayoutManager: LinearLayoutManager
    lateinit var proFeatureItemAdapter: ProFeatureAdapter
    lateinit var viewBindings: ActivityPremiumAppBinding
    /**
     * Created on first use, which is the setAdapter call in onCreate; loadPremiumPackItems later
     * replaces its packItems and notifies it.
     */
    val premiumPackAdapter by lazy { PremiumPackAdapter(this, this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root gets its layout params when
        // setContentView attaches it.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_premium_app, null, false)

        // Every child view of the layout is required
        fun findRequiredView(id: Int): View =
            ViewLookup.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each cast assumes the view type declared in the layout, and a mismatch throws
        // ClassCastException while the screen is being created.
        val bgImage = findRequiredView(R.id.bg_image) as ImageView
        val collapsingToolbarLayout = findRequiredView(R.id.collapsingToolbarLayout) as CollapsingToolbarLayout
        val headerContainer = findRequiredView(R.id.header_container) as ConstraintLayout
        val headerText = findRequiredView(R.id.header_text) as TextView
        val howToCancelText = findRequiredView(R.id.howToCancelText) as TextView
        val iapDescriptionView = findRequiredView(R.id.iapDescriptionView) as TextView
        val imageView = findRequiredView(R.id.imageView) as ImageView
        val loadingProgress = findRequiredView(R.id.loadingProgress) as ProgressBar
        val manageSubscriptionButton = findRequiredView(R.id.manageSubscriptionButton) as TextView
        val packItemList = findRequiredView(R.id.packItemList) as RecyclerView
        val premiumAppScreenAppBarLayout = findRequiredView(R.id.premiumAppScreenAppBarLayout) as AppBarLayout
        val premiumAppToolbar = findRequiredView(R.id.premiumAppToolbar) as Toolbar
        val premiumPackLoadingView = findRequiredView(R.id.premiumPackLoadingView) as LinearLayout
        val proContinueBtn = findRequiredView(R.id.proContinueBtn) as TextView
        val proFeatureList = findRequiredView(R.id.proFeatureList) as RecyclerView
        val progressText = findRequiredView(R.id.progressText) as TextView
        val scrollView = findRequiredView(R.id.scrollView) as NestedScrollView
        val whyUpgradeButton = findRequiredView(R.id.whyUpgradeButton) as TextView
        // The arguments must keep the binding constructor's parameter order, and the root must be
        // a CoordinatorLayout for the first cast to hold.
        viewBindings = ActivityPremiumAppBinding(
            view as CoordinatorLayout, bgImage, collapsingToolbarLayout, headerContainer,
            headerText, howToCancelText, iapDescriptionView, imageView, loadingProgress,
            manageSubscriptionButton, packItemList, premiumAppScreenAppBarLayout, premiumAppToolbar,
            premiumPackLoadingView, proContinueBtn, proFeatureList, progressText, scrollView,
            whyUpgradeButton
        )
        // The same inflated view is set as content, so the binding and the window refer to the
        // same view instances.
        setContentView(view)
        (viewBindings.premiumAppScreenAppBarLayout as AppBarLayout).addOnOffsetChangedListener(
            ScrollOffsetListener(
                -1, this, true
            )
        )
        (viewBindings.premiumAppToolbar as Toolbar).setTitle(
            getString(
                R.string.more
            )
        )
        (viewBindings.premiumAppToolbar as Toolbar).setNavigationIcon(getDrawable(R.drawable.close_white_24))
        // The toolbar gets its title and close icon before it becomes the support action bar.
        setSupportActionBar(viewBindings.premiumAppToolbar as Toolbar)
        (viewBindings.premiumAppToolbar as Toolbar).setNavigationOnClickListener(
            PremiumClickListener(
                this, 0
            )
        )
        viewBindings.packItemList.setAdapter(premiumPackAdapter)
        // Flexbox wraps packs onto new rows when the width runs out. It centres each row
        // horizontally and centres items vertically within a row.
        val flexBoxLayoutManager: FlexboxLayoutManager =
            FlexboxLayoutManager(this)
        flexBoxLayoutManager.alignItems = AlignItems.CENTER
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManager.justifyContent = JustifyContent.CENTER
        viewBindings.packItemList.setLayoutManager(flexBoxLayoutManager)
        // Replaces the handler created at construction; anything posted to the old one is not
        // affected.
        handler = Handler(Looper.getMainLooper())

        // Built as vertical, then switched to horizontal further down. The override means every
        // smoothScrollToPosition call on this list uses the slow scroller.
        proFeatureListLayoutManager =
            object : LinearLayoutManager(this@PremiumAppActivity, RecyclerView.VERTICAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView,
                    state: RecyclerView.State,
                    position: Int
                ) {
                    // Slow scroller so the pro feature list drifts instead of jumping
                    val smoothScroller: LinearSmoothScroller =
                        object : LinearSmoothScroller(this@PremiumAppActivity) {
                            protected override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                // Returns a fixed 5 ms per pixel and ignores screen density. A
                                // 1000 px scroll therefore takes about 5 seconds. The library
                                // default is 25 ms per inch divided by the screen's dpi, which is
                                // about 0.06 ms per pixel at 420 dpi.
                                return 5.0f
                            }
                        }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
        // The loader is stored under the adapter type, so it must be a ProFeatureAdapter subtype
        // for this to compile.
        proFeatureItemAdapter = ProFeatureLoader(this)
        proFeatureListLayoutManager.orientation = RecyclerView.HORIZONTAL
        viewBindings.proFeatureList.setLayoutManager(proFeatureListLayoutManager)
        // A fixed size lets adapter changes skip re-measuring the list. Keeping ten off-screen
        // item views lets the auto-scroll revisit them without rebinding.
        viewBindings.proFeatureList.setHasFixedSize(true)
        viewBindings.proFeatureList.setItemViewCacheSize(10)
        viewBindings.proFeatureList.setAdapter(proFeatureItemAdapter)
        // The position is reset before the scroller is queued. With zero delay, the scroller runs
        // on the first main-loop pass after onCreate returns.
        autoScrollPosition = 0
        handler.postDelayed(
            ProFeatureAutoScroller(this, 0L),
            0
        )
        // Fills the adapter, or starts waiting for billing data. The following call then shows the
        // description of whichever pack the adapter reports as selected, and does nothing when
        // that is null.
        loadPremiumPackItems()
        showPackDescription(premiumPackAdapter.findSelectedItem())
        (viewBindings.proContinueBtn as TextView).setOnClickListener(PremiumClickListener(this, 4))
        (viewBindings.manageSubscriptionButton as TextView).setOnClickListener(PremiumClickListener(this, 1))
        (viewBindings.whyUpgradeButton as TextView).setOnClickListener(PremiumClickListener(this, 3))
        viewBindings.howToCancelText.setOnClickListener(PremiumClickListener(this, 2))
        // Runs last, so the adapters, views and billing listener exist before any billing callback
        // can arrive.
        billingHelper.startConnection()
    }


    /**
     * A special-offer pack goes straight into the purchase flow and its description is not shown.
     * Any other pack only updates the description text.
     */
    override fun onPackSelected(item: PremiumPackItem) {
        if (item.isSpecialOffer) {
            val eventHelper = viewModel.firebaseEventHelper
            EventLogger.log("SpecialPriceClicked", true)
            val context = eventHelper.context
            initPurchaseFlow()
        } else {
            showPackDescription(item)
        }
        val eventHelper = viewModel.firebaseEventHelper
        Bundle().putString("chosePremiumPack", item.id)
        val context = eventHelper.context
    }


    /**
     * Picks the description string for the pack's type and formats the pack's price into it. For
     * example, a QUARTER item priced 4.99 fills three_months_subs_desc with 4.99. A null item or
     * an unlisted type leaves the previous text in place.
     */
    fun showPackDescription(item: PremiumPackItem?) {
        if (item != null) {
            when (item.type) {
                IAPType.MONTHLY -> (viewBindings.iapDescriptionView as TextView).setText(
                    getString(
                        R.string.monthly_subs_desc,
                        item.price
                    )
                )

                IAPType.QUARTER -> (viewBindings.iapDescriptionView as TextView).setText(
                    getString(
                        R.string.three_months_subs_desc,
                        item.price
                    )
                )

                IAPType.HALF_YEARLY -> (viewBindings.iapDescriptionView as TextView).setText(
                    getString(
                        R.string.half_yearly_subs_desc,
                        item.price
                    )
                )

                IAPType.YEARLY -> (viewBindings.iapDescriptionView as TextView).setText(
                    getString(
                        R.string.yearly_subs_desc,
                        item.price
                    )
                )

                IAPType.LIFE_TIME -> (viewBindings.iapDescriptionView as TextView).setText(
                    getString(
                        R.string.lifetime_subs_desc,
                        item.price
                    )
                )

                else -> {}
            }
        }
    }

    /**
     * Both the system back press and the toolbar close icon go through handleBackButtonPress.
     */
    override fun onBackPressed() {
        handleBackButtonPress()
    }

    private fun handleBackButtonPress() {
        Log.e("PremiumAppActivity", "handleBackButtonPress: shouldShowNotHappyWithPriceEvent : " + viewModel.shouldShowNotHappyWithPriceDialog())
        // When the view model asks for it, back shows the feedback dialog and stays on the screen,
        // then records on the view model that the dialog was shown.
        if (viewModel.shouldShowNotHappyWithPriceDialog()) {
            val bundle = Bundle()
            val premiumNotPurchasedFragment: PremiumNotPurchasedFragment = PremiumNotPurchasedFragment()
            premiumNotPurchasedFragment.arguments = bundle
            premiumNotPurchasedFragment.listener = feedbackListener
            premiumNotPurchasedFragment.show(supportFragmentManager, "premium_not_purchased_dialog")
            viewModel.notHappyDialogShown = true
        } else {
            // Passes the press to the dispatcher, which runs any enabled callbacks or otherwise
            // falls back to the default back handling.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private val feedbackListener: PremiumNotPurchasedFragment.FeedbackListener =
        object : PremiumNotPurchasedFragment.FeedbackListener {
            // Passes the typed feedback to support and logs the event. The screen stays open.
            override fun onSendFeedback(feedbackText: String) {
                activityNavigator.contactSupport(feedbackText)
                val eventHelper = viewModel.firebaseEventHelper
                EventLogger.log("NotHappyWithPrice", true)
                val context = eventHelper.context
            }

            override fun onNoThanks() {
                // Writes false under the dialog's preference key and then closes the screen.
                // apply() saves asynchronously, so finish() does not wait for the disk write.
                viewModel.appPrefs.preferences.edit()
                    .putBoolean("show_not_happy_with_price_dialog", false).apply()
                val eventHelper = viewModel.firebaseEventHelper
                EventLogger.log("NotHappyWithPriceEventNoThanks", true)
                val context = eventHelper.context
                finish()
            }
        }

    /**
     * An already-premium user gets a dialog whose listener can open the how-to-cancel dialog.
     * Anyone else goes on to the progress sheet and the connectivity check.
     */
    private fun initPurchaseFlow() {
        if (viewModel.isAlreadyPremium) {
            val bundle = Bundle()
            val alreadyPremiumFragment: AlreadyPremiumFragment = AlreadyPremiumFragment()
            alreadyPremiumFragment.listener = howToCancelListener
            alreadyPremiumFragment.arguments = bundle
            alreadyPremiumFragment.show(supportFragmentManager, "already_premium")
        } else {
            // The sheet is shown before the check, so progress is visible while the ping runs.
            showPurchaseSuccessDialog()
            // This capability check is synchronous and cheap. When it fails, the ping is skipped
            // and action 1 is posted directly.
            if (isInternetConnected) {
                activityScope.launch {
                    // A connected network is not always online, so the host is pinged too
                    val internetStatus: Boolean =
                        try {
                            // waitFor blocks this IO thread until ping exits, and an exit code of
                            // 0 means a reply came back. Any exception, such as a missing ping
                            // binary or an interrupt, is treated as offline.
                            val process: Process = Runtime.getRuntime().exec("ping -c 1 google.com")
                            val returnVal: Int = process.waitFor()
                            returnVal == 0
                        } catch (e: Exception) {
                            false
                        }
                    if (internetStatus) {
                        // The coroutine runs on IO, so the outcome has to be posted to the UI
                        // thread: action 0 on a reply, action 1 otherwise.
                        runOnUiThread(
                            PremiumAction(
                                this@PremiumAppActivity, 0
                            )
                        )
                    } else {
                        runOnUiThread(
                            PremiumAction(
                                this@PremiumAppActivity, 1
                            )
                        )
                    }
                }
            } else {
                // Already on the UI thread, so runOnUiThread runs the action immediately.
                runOnUiThread(PremiumAction(this, 1))
            }
        }
    }

    /**
     * True only when the active network carries Wi-Fi, cellular, Ethernet or Bluetooth transport.
     * No active network, no capabilities, or only another transport such as a VPN gives false.
     * Whether the network actually reaches the internet is not checked here.
     */
    private val isInternetConnected: Boolean
        get() {
            val connectivityManager: ConnectivityManager =
                internetConnectivityChecker.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.getActiveNetwork()
            if (activeNetwork != null) {
                val capabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    return ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
                }
            }
            return false
        }
    private val purchaseListener : PurchaseProgressSheet.PurchaseListener =
        object : PurchaseProgressSheet.PurchaseListener {
            // OK on the progress sheet opens email to support; the screen stays open.
            override fun onOk() {
                activityNavigator.emailSupport()
            }

            override fun onCancel() {
                // finish only schedules the close, so the navigator's activity can still start the
                // already-premium screen straight afterwards.
                finish()
                val navigator = activityNavigator
                val intent = Intent(navigator.activity, AlreadyPremiumAppActivity::class.java)
                navigator.activity.startActivity(intent)
            }
        }

    private fun showPurchaseSuccessDialog() {
        // Skips the call when the activity is closing or destroyed, or when the sheet reports it
        // is already shown. The single lazily created sheet is therefore never shown twice at
        // once.
        if (!isFinishing && !isDestroyed && !purchaseSheet.isShown) {
            val fragmentManager: FragmentManager = supportFragmentManager
            purchaseSheet.show(fragmentManager, "purchase_success_dialog")
        }
    }

    /**
     * Works on the stored packs in four steps: mark the purchased one, drop special offers for
     * light users, then either fill the adapter or wait for billing. For example, stored [monthly,
     * yearly, special] with a count of 7 shows two packs, and with a count of 11 shows all three.
     */
    private fun loadPremiumPackItems() {
        val model = viewModel
        val packItems = model.appPrefs.loadPremiumPacks() as MutableList<PremiumPackItem>
        Log.e("PremiumAppViewModel", "getPremiumPackItems: items : $packItems")
        if (packItems.isEmpty()) {
            val eventHelper = model.firebaseEventHelper
            EventLogger.log("IAPListEmpty", true)
            val context = eventHelper.context
        }
        // Defaults to an empty id, and the null check covers getString's nullable result. Only an
        // exact id match marks a pack as purchased.
        val purchasedSkuId = model.appPrefs.preferences.getString("purchased_sku_id", "")
        for (item in packItems) {
            if (purchasedSkuId != null && item.id == purchasedSkuId) {
                item.isPurchased = true
            }
        }
        // Special offers are only kept for users who processed more than 10 videos
        if (model.appPrefs.preferences.getInt("total_video_process_count", 0) <= 10) {
            // The check is less-than-or-equal, so a user with exactly 10 processed videos still
            // loses the special offers.
            packItems.removeAll { it.isSpecialOffer }
        } else {
            val eventHelper = model.firebaseEventHelper
            EventLogger.log("SpecialPriceShown", true)
            val context = eventHelper.context
        }

        if (packItems.isEmpty()) {
            (viewBindings.premiumPackLoadingView as LinearLayout).setVisibility(View.VISIBLE)
            val eventHelper = viewModel.firebaseEventHelper
            EventLogger.log("FetchNeedForEmptyIAPList", true)
            val context = eventHelper.context
            // Observed with the activity as lifecycle owner, so the observer stops receiving
            // updates when the activity is destroyed.
            billingHelper.iapPacks.observe(this, packsObserver)
        } else {
            (viewBindings.premiumPackLoadingView as LinearLayout).visibility = View.GONE
            // The cast requires loadPremiumPacks to return an ArrayList; any other list type
            // throws ClassCastException here.
            premiumPackAdapter.packItems = packItems as ArrayList<PremiumPackItem>
            premiumPackAdapter.notifyDataSetChanged()
            showPackDescription(premiumPackAdapter.findSelectedItem())
        }
    }

    /**
     * Although declared below loadPremiumPackItems, it is set during construction, so it exists
     * before onCreate can register it.
     */
    private val packsObserver: Observer<List<PremiumPackItem>> = PremiumPacksObserver(this)

    /**
     * Lazy, so a single sheet instance per activity is reused across purchase attempts, with
     * purchaseListener as its callback.
     */
    val purchaseSheet by lazy {
        val bundle = Bundle()
        val sheet = PurchaseProgressSheet()
        sheet.callback = purchaseListener
        sheet.arguments = bundle
        sheet
    }

    /**
     * The lazy delegate matters: billingListener is declared below, and a plain initializer would
     * receive it before it is set. Here it is first read in onCreate, after construction.
     */
    val billingHelper: BillingHelper by lazy { BillingHelper(this, billingListener) }
    private val billingListener: BillingHelper.BillingListener =
        object : BillingHelper.BillingListener {
            override fun onPurchaseCompleted(purchase: Purchase) {
                // The purchase is marked complete even when the product list is empty. Only the
                // first product id is stored and passed on to the success task.
                viewModel.setPurchaseComplete(true)
                if (!purchase.products.isEmpty()) {
                    val purchasedSkuId: String = purchase.products.get(0)
                    viewModel.setPurchasedSku(purchasedSkuId)
                    runOnUiThread(PurchaseSucceededTask(this@PremiumAppActivity, purchasedSkuId))
                }
            }

            override fun onBillingReady() {
                // Posts action 2 to the UI thread once billing is connected.
                runOnUiThread(PremiumAction(this@PremiumAppActivity, 2))
            }

            override fun onBillingError(i2: Int) {
                // The error code is not read, so every billing error leads to the same failure
                // task on the UI thread.
                runOnUiThread(PurchaseFailedTask(this@PremiumAppActivity))
            }
        }

    /**
     * After the success view is shown: the bought pack is marked as subscribed in the list, as
     * loadPremiumPackItems marks it from the stored purchased id.
     */
    fun onPurchaseSuccess() {
        val purchasedSkuId = viewModel.appPrefs.preferences.getString("purchased_sku_id", "")
        // Marks matching packs in the adapter's current list and never clears earlier marks. A
        // missing stored id defaults to empty and matches no pack id.
        for (item in premiumPackAdapter.packItems) {
            if (item.id == purchasedSkuId) {
                item.isPurchased = true
            }
        }
        premiumPackAdapter.notifyDataSetChanged()
    }

    /**
     * The ping runs off the main thread, and stops with the screen.
     */
    private val activityScope get() = lifecycleScope + Dispatchers.IO

    /** Continue: the purchase flow for the selected pack. */
    fun onMainActionClicked() = initPurchaseFlow()

    /** The close icon: leaves as back does. */
    fun closeScreen() = handleBackButtonPress()

    /**
     * findViewById searches the content view. Because the declared return type is non-null, a
     * missing id fails here with a NullPointerException instead of returning null.
     */
    fun findViewOf(id: Int): View = findViewById(id)

    /**
     * Before the sheet switches to its no-internet view.
     */
    fun onInternetError() {
        // Only logs the failure; the sheet handles what the user sees.
        Log.e("PremiumAppActivity", "initPurchaseFlow: no internet connection")
    }

    private val howToCancelListener: AlreadyPremiumFragment.HowToCancelListener =
        object : AlreadyPremiumFragment.HowToCancelListener {
            override fun onHowToCancel() {
                // Each tap builds a new dialog bound to this activity.
                HowToCancelDialog(this@PremiumAppActivity).showDialog()
            }
        }

    companion object {
        private const val ZERO_INDEX: Int = 0
        const val REQUEST_CODE: Int = 0
    }
}
