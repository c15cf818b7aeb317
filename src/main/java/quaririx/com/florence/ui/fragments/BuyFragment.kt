/*
 * Shows the purchase screen for the selected excursion and runs Google Play in-app billing for two
 * single-excursion products and one bundle product. initialization fills the texts and buttons
 * from PaperIO's selected excursion. It then opens a BillingClient whose connection callback loads
 * product details into mSkuDetailsMap, and wires the click handlers. A buy click launches the
 * billing flow from that map, and Play's answer arrives in onPurchasesUpdated, which acknowledges
 * each valid purchase; the acknowledgement callback writes PaperIO's bought flags and rebuilds the
 * fragment stack. Restore reads owned purchases directly and takes a similar flag-and-navigate
 * path through showInfo.
 */
package quaririx.com.florence.ui.fragments

import android.content.ContentValues
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel
import quaririx.com.florence.utils.Security
import quaririx.com.florence.utils.paper.PaperIO
import quaririx.com.florenze.R
import quaririx.com.florence.R as FlorenceR

/** The product of a purchase: billing 4 lists a purchase's products, one here. */
private val Purchase.sku: String
    get() = skus[0]

class BuyFragment : BaseFragment<MainActivityViewModel>(), PurchasesUpdatedListener {
    /**
     * Product id for excursion 1: a confirmed purchase of it sets PaperIO.setIsBoughtExc1, and it
     * is launched only while excursion 1 is selected.
     */
    private val removeAds: String = "florenze.new.com.iap"
    /**
     * Product id for excursion 2: a confirmed purchase of it sets PaperIO.setIsBoughtExc2, and it
     * is launched only while excursion 2 is selected.
     */
    private val removeAds1: String = "florenze1.new.com.iap"
    /**
     * Bundle product id: a confirmed purchase sets both excursion flags, and restore reports it
     * with the two-purchases message.
     */
    private val allIn: String = "florenze2.new.com.iap"
    /**
     * Click flags set by the three buy buttons. onPurchasesUpdated reads them after a non-OK
     * result to decide which product to look for among owned purchases, and clears one only when
     * that product is found owned.
     */
    private var button1: Boolean = false
    private var button2: Boolean = false
    private var buttonTwo: Boolean = false

    /**
     * Restore results, set only in restorePurchase and read there and in showInfo to pick the
     * message and which PaperIO flags to write; localEx records that at least one known product
     * was restored.
     */
    private var excursion1: Boolean = false
    private var excursion2: Boolean = false
    private var excursion3: Boolean = false
    private var localEx: Boolean = false

    /**
     * Screen this fragment was opened from, read from the "extra_fragment" argument. Values 1 and
     * 2 decide which activity views the back handlers show again; 0, the default when the argument
     * is missing, changes none.
     */
    private var movedFromFragment: Int = 0

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    /**
     * Filled asynchronously by querySkuDetails after the billing connection succeeds, keyed by
     * product id. Until then launchBilling finds no entry and shows the error toast.
     */
    private val mSkuDetailsMap = HashMap<String, SkuDetails>()
    /**
     * Null until setupBilling runs; queryPurchases and launchBilling tolerate null, while
     * acknowledgePurchase asserts non-null.
     */
    private var mBillingClient: BillingClient? = null

    /**
     * Order matters: the views are set up first, then the billing connection is started, and the
     * click handlers are wired last. This means a fast click can still arrive before product
     * details have loaded.
     */
    override fun initialization(view: View, isFirstInit: Boolean) {
        try {
            // The activity layout may not contain this view, so findViewById yields null and
            // setting visibility on it throws; the catch just skips hiding it.
            baseActivity.findViewById<View>(R.id.btnLoadMap).visibility = View.GONE
        } catch (e: NullPointerException) {
        }
        val excursion = PaperIO.getSelectedExcursion()
        // These locals shadow the button1 and button2 Boolean fields, so setButton receives the
        // views, not the flags.
        val button1 = requireView().findViewById<View>(FlorenceR.id.btnBuy1)
        val button2 = requireView().findViewById<View>(FlorenceR.id.btnBuy2)
        val buttonAll = requireView().findViewById<View>(FlorenceR.id.btnBuyTwo)

        setButton(excursion, button1, button2, buttonAll)
        // Only excursions 1 and 2 get a header and description; any other value leaves the
        // layout's own texts.
        when (PaperIO.getSelectedExcursion()) {
            1 -> {
                requireView().findViewById<TextView>(FlorenceR.id.tvHeader).text = "Экскурсия Флоренция за 1 день"
                requireView().findViewById<TextView>(FlorenceR.id.tvText).text = "Самое главное в Флоренции " +
                        " в Вашем смартфоне даже без интернета и по цене нескольких чашек кофе.\n\n" +
                        "• Готовая аудиоэкскурсия по Флоренции на 1 день, охватывающая 60 главных достопримечательностей в центре города\n" +
                        "• Аудиогид в Вашем смартфоне, содержащий множество интересных историй и фактов о городе, озвученных профессиональными дикторами\n" +
                        "• Карта с достопримечательностями, доступная без интернета. Скачайте 1 раз и наслаждайтесь прогулкой\n" +
                        "• Легко находите свое местоположение и ближайшие достопримечательности с помощью GPS-навигации даже при выключенном мобильном трафике\n" +
                        "\nАналогичная экскурсия с живым гидом во Флоренции обойдется Вам не менее 100-150 Евро за 2-3 часа прогулки.\n" +
                        "\nПоэтому аудиогид не только поможет Вам узнать главное о самых известных достопримечательностях, но и существенно сэкономить на экскурсиях при посещении города.\n" +
                        "\nПолучите полный доступ прямо сейчас"
            }
            2 -> {
                requireView().findViewById<TextView>(FlorenceR.id.tvHeader).text = "Флоренция. Секреты района Ольтрарно"
                requireView().findViewById<TextView>(FlorenceR.id.tvText).text = "Самое главное в Флоренции " +
                        " в Вашем смартфоне даже без интернета и по цене нескольких чашек кофе.\n\n" +
                        "• Готовая аудиоэкскурсия по району Ольтрарно во Флоренции, охватывающая 38 достопримечательностей\n" +
                        "• Аудиогид в Вашем смартфоне, содержащий множество интересных историй и фактов о городе, озвученных профессиональным диктором\n" +
                        "• Карта с достопримечательностями, доступная без интернета. Скачайте 1 раз и наслаждайтесь прогулкой\n" +
                        "• Легко находите свое местоположение и ближайшие достопримечательности с помощью GPS-навигации даже при выключенном мобильном трафике\n" +
                        "\nАналогичная экскурсия с живым гидом во Флоренции обойдется Вам не менее 100-150 Евро за 2-3 часа прогулки.\n" +
                        "\nПоэтому аудиогид не только поможет Вам узнать главное о самых известных достопримечательностях, но и существенно сэкономить на экскурсиях при посещении города.\n" +
                        "\nПолучите полный доступ прямо сейчас"

            }
        }
        initToolbar()
        // getInt returns 0 when the key is absent, which leaves both back-handler branches
        // inactive.
        arguments?.let {
            movedFromFragment = it.getInt("extra_fragment")
        }
        // A NullPointerException during client setup is reported to the user as a generic
        // try-later toast instead of crashing the screen.
        try {
            setupBilling()
        } catch (e: NullPointerException) {
            Toast.makeText(baseContext, "Произошла ошибка - попробуйте позже", Toast.LENGTH_LONG)
                    .show()
        }
        initListener(view)
    }

    private fun initListener(view: View) {
        requireView().findViewById<Button>(FlorenceR.id.btnBuy1).setOnClickListener {
            loadFirstPurchase()
        }
        requireView().findViewById<Button>(FlorenceR.id.btnBuy2).setOnClickListener {
            loadSecondPurchase()
        }
        requireView().findViewById<Button>(FlorenceR.id.btnBuyTwo).setOnClickListener {
            // The flag is raised before launching, so a later non-OK billing result knows the
            // bundle was the product clicked.
            buttonTwo = true
            launchBilling(allIn)
        }
        baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.GONE
        // The toolbar back area applies the same origin-based visibility as onBackPressed before
        // calling it, so those views are set twice on this path.
        baseActivity.findViewById<View>(FlorenceR.id.rlBack).setOnClickListener {
            when (movedFromFragment) {
                1 -> {
                    baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.VISIBLE
                    baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.VISIBLE
                }
                2 -> {
                    baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.GONE
                    baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.GONE
                }
            }
            onBackPressed()
        }
        requireView().findViewById<TextView>(FlorenceR.id.tvRestorePurchase).setOnClickListener {
            restorePurchase(view)
        }
    }

    /**
     * Restores purchases without a billing flow. It reads the purchases cached by the client,
     * keeps only PURCHASED ones with a valid signature, and maps their product ids to the
     * excursion flags. It then hands off to showInfo to persist the flags and navigate. It also
     * hides the activity description panel first, whatever the outcome.
     */
    private fun restorePurchase(view: View) {

        baseActivity.findViewById<View>(R.id.clDescription).visibility = View.GONE
        val purchaseList = queryPurchases()

        // An empty list also comes back when the client is still null, so an early tap reports no
        // purchases.
        if (purchaseList.isEmpty()) {
            Toast.makeText(baseContext, "У Вас нет совершенных покупок на этой странице", Toast.LENGTH_LONG)
                    .show()
        } else {
            for (index in purchaseList.indices) {
                val purchase = purchaseList[index]
                // Pending or unverifiable purchases are skipped and never set a flag.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED ||
                    !verifyValidSignature(purchase.originalJson, purchase.signature)) {
                    continue
                }
                val sku: String = purchase.sku
                if (TextUtils.equals(allIn, sku)) {
                    localEx = true
                    excursion3 = true
                }
                if (TextUtils.equals(removeAds, sku)) {
                    localEx = true
                    excursion1 = true
                }
                if (TextUtils.equals(removeAds1, sku)) {
                    localEx = true
                    excursion2 = true
                }
            }

            // Reached when every purchase was skipped or none matched the three product ids.
            if (!localEx) {
                Toast.makeText(baseContext, "У Вас нет совершенных покупок на этой странице", Toast.LENGTH_LONG)
                        .show()
            } else {
                // Message priority is bundle, then excursion 1, then excursion 2. For example,
                // owning both the bundle and the excursion 1 product shows the two-purchases text.
                showInfo(view, if (excursion3) {
                    "2 покупки восстановлены."
                } else if (excursion1) {
                    "Покупка «Флоренция за 1 день: \n" +
                            "Самый популярный маршрут» восстановлена."
                } else if (excursion2) {
                    "Покупка «Флоренция: Секреты района Ольтрарно» восстановлена."
                } else {
                    ""
                }, PaperIO.getSelectedExcursion())
            }
        }
    }

    /**
     * Persists restored ownership, clears the stored sound path list, shows a green snackbar, and
     * rebuilds navigation for the given excursion. The if-chain is exclusive: the first true flag
     * in the order excursion1, excursion2, excursion3 alone decides which PaperIO flags are
     * written.
     */
    private fun showInfo(view: View, message: String, excursion: Int) {
        if (excursion1) {
            PaperIO.setIsBoughtExc1(true)
        } else if (excursion2) {
            PaperIO.setIsBoughtExc2(true)
        } else if (excursion3) {
            PaperIO.setIsBoughtExc1(true)
            PaperIO.setIsBoughtExc2(true)
        }
        PaperIO.setListSoundPath(ArrayList())
        // An InflateException from building the snackbar is swallowed so that navigation below
        // still runs.
        try {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(Color.WHITE)
            snackbar.view.setBackgroundColor(Color.GREEN)
            snackbar.show()
        } catch (e: InflateException) {
        }
        PaperIO.setSelectedExcursion(excursion)
        // Navigation is rebuilt as a new root FirstFragment with MainFragment and then MapFragment
        // on top, the same sequence openScreen uses.
        fragmentManager.newRootFragment(FirstFragment())
        fragmentManager.addFragment(MainFragment.newInstance(true))
        fragmentManager.addFragment(MapFragment.newInstance(false))
    }

    /**
     * The click flag is set and the description hidden even when the selected excursion is not 2,
     * in which case no billing flow starts.
     */
    private fun loadSecondPurchase() {
        button2 = true
        baseActivity.findViewById<View>(R.id.clDescription).visibility = View.GONE
        when (PaperIO.getSelectedExcursion()) {
            2 -> launchBilling(removeAds1)
        }
    }

    /**
     * The click flag is set and the description hidden even when the selected excursion is not 1,
     * in which case no billing flow starts.
     */
    private fun loadFirstPurchase() {
        button1 = true
        baseActivity.findViewById<View>(R.id.clDescription).visibility = View.GONE
        when (PaperIO.getSelectedExcursion()) {
            1 -> launchBilling(removeAds)
        }
    }

    /**
     * Shows only the single-product button for the given excursion and hides the bundle button
     * once either excursion is already bought. For excursions other than 1 or 2 no view is
     * changed.
     */
    private fun setButton(excursion: Int, button1: View, button2: View, buttonAll: View) {
        when (excursion) {
            1 -> {
                button1.visibility = View.VISIBLE
                button2.visibility = View.GONE
                if (PaperIO.isBoughtExc1() || PaperIO.isBoughtExc2()) {
                    buttonAll.visibility = View.GONE
                }
            }
            2 -> {
                button2.visibility = View.VISIBLE
                button1.visibility = View.GONE
                if (PaperIO.isBoughtExc1() || PaperIO.isBoughtExc2()) {
                    buttonAll.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Restores the activity's shared views according to movedFromFragment before delegating back
     * navigation to the base class.
     */
    override fun onBackPressed(): Boolean {
        when (movedFromFragment) {
            1 -> {
                baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.VISIBLE
                baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.VISIBLE
            }
            2 -> {
                baseActivity.findViewById<View>(R.id.llPlaere).visibility = View.GONE
                baseActivity.findViewById<View>(R.id.btnBuyMain).visibility = View.GONE
            }
        }
        return super.onBackPressed()
    }

    companion object {

        /**
         * The key passed here must be "extra_fragment" for initialization to read the value into
         * movedFromFragment.
         */
        @JvmStatic
        fun newInstance(keyFragment: String, fragment: Int): BuyFragment {
            val buyFragment = BuyFragment()
            val args = Bundle()
            args.putInt(keyFragment, fragment)
            buyFragment.arguments = args
            return buyFragment
        }
    }

    /**
     * Play reports every billing-flow outcome here. On OK, each PURCHASED purchase with a valid
     * signature is acknowledged, and ownership is recorded only in the acknowledgement callback.
     * On any other code, owned purchases are queried again and, if the product behind the raised
     * click flag is among them, an "already bought, use restore" toast is shown.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Purchase successful
            if (purchases != null) {
                for (purchase in purchases) {
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED ||
                        !verifyValidSignature(purchase.originalJson, purchase.signature)) {
                        continue
                    }

                    val purchaseToken = purchase.purchaseToken
                    val sku = purchase.sku
                    acknowledgePurchase(purchaseToken, sku)
                }
            }
        }
        else {
            if (purchases != null) {
                for (purchase in purchases) {
                    purchase.sku.let {
                        when (it) {
                            removeAds1 -> {
                                verifyValidSignature(purchase.originalJson, purchase.signature)
                            }
                            allIn -> {
                                verifyValidSignature(purchase.originalJson, purchase.signature)
                            }
                            removeAds -> {
                                verifyValidSignature(purchase.originalJson, purchase.signature)
                            }
                        }
                    }
                }
            }

            // Only one flag is examined, with priority buttonTwo, then button1, then button2, so a
            // flag left raised by an earlier click can take precedence over the latest one.
            val purchaseList = queryPurchases()

            if (buttonTwo) {
                for (index in purchaseList.indices) {
                    val purchase = purchaseList[index]
                    val sku: String = purchase.sku
                    if (TextUtils.equals(allIn, sku)) {
                        buttonTwo = false
                        Toast.makeText(baseContext, "Вы уже купили этот товар. Чтобы получить доступ, нажмите «Восстановить покупку»", Toast.LENGTH_LONG)
                                .show()
                    }
                }
            }
            else if (button1){
                for (index in purchaseList.indices) {
                    val purchase = purchaseList[index]
                    val sku: String = purchase.sku
                    if (TextUtils.equals(removeAds, sku)) {
                        button1 = false
                        Toast.makeText(baseContext, "Вы уже купили этот товар. Чтобы получить доступ, нажмите «Восстановить покупку»", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
            else if (button2){
                for (index in purchaseList.indices) {
                    val purchase = purchaseList[index]
                    val sku: String = purchase.sku
                    if (TextUtils.equals(removeAds1, sku)) {
                        button2 = false
                        Toast.makeText(baseContext, "Вы уже купили этот товар. Чтобы получить доступ, нажмите «Восстановить покупку»", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    override fun layout() = FlorenceR.layout.fragment_buy_new

    /**
     * Checks the purchase JSON against its signature with the app's public key through
     * Security.verifyPurchase. An IOException is logged and counts as an invalid signature, so the
     * purchase is skipped.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Проверка подписи покупки открытым ключом приложения в формате base64
        return try {
            Security.verifyPurchase("BASE64_PUBLIC_KEY_PLACEHOLDER", signedData, signature)
        } catch (e: IOException) {
            Log.e(ContentValues.TAG, "Got an exception trying to validate a purchase: $e")
            false
        }
    }

    /**
     * Builds the client with this fragment as the purchases listener and pending purchases
     * enabled, then connects asynchronously.
     */
    private fun setupBilling() {
        mBillingClient = BillingClient.newBuilder(baseContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // Non-null here because it was assigned just above.
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val billingResponseCode = billingResult.responseCode
                // Соединение установлено: можно запросить информацию о продуктах и покупках.
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    // Only a successful connection loads product details, so after a failed setup
                    // every buy click ends in the error toast.
                    querySkuDetails()
                    queryPurchases()
                }
            }

            // A disconnect is only logged; nothing here starts a new connection.
            override fun onBillingServiceDisconnected() {
                Log.e("onBillingSetupFinished", "NOT WORKS")
            }
        })
    }

    /**
     * Acknowledges a verified purchase. Only on an OK response does it write the bought flags for
     * the product and open the excursion screens; any other response leaves the flags untouched.
     */
    private fun acknowledgePurchase(purchaseToken: String, sku: String) {
        val acknowledgePurchaseParams: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            val responseCode = billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                when (sku) {
                    removeAds -> {
                        PaperIO.setIsBoughtExc1(true)
                        // A single product opens its own excursion: 1 for the excursion 1 product
                        // here, 2 for the excursion 2 product below.
                        openScreen(true, 1)
                    }
                    removeAds1 -> {
                        PaperIO.setIsBoughtExc2(true)
                        openScreen(true, 2)
                    }
                    allIn -> {
                        PaperIO.setIsBoughtExc2(true)
                        PaperIO.setIsBoughtExc1(true)
                        // The bundle passes no excursion, so openScreen keeps whichever one is
                        // currently selected.
                        openScreen(false, null)
                    }
                }
            }
        }
    }

    /**
     * With value true, integer must be non-null or the assertion throws; it becomes the selected
     * excursion before the stack is rebuilt. With value false, only a current selection of 1 or 2
     * rebuilds the stack, and any other value does nothing.
     */
    private fun openScreen(value: Boolean, integer: Int?) {
        if (value) {
            PaperIO.setSelectedExcursion(integer!!)

            fragmentManager.newRootFragment(FirstFragment())
            fragmentManager.addFragment(MainFragment.newInstance(true))
            fragmentManager.addFragment(MapFragment.newInstance(false))
        } else {
            when (PaperIO.getSelectedExcursion()) {
                1 -> {
                    PaperIO.setSelectedExcursion(1)
                    fragmentManager.newRootFragment(FirstFragment())
                    fragmentManager.addFragment(MainFragment.newInstance(true))
                    fragmentManager.addFragment(MapFragment.newInstance(false))
                }
                2 -> {
                    PaperIO.setSelectedExcursion(2)
                    fragmentManager.newRootFragment(FirstFragment())
                    fragmentManager.addFragment(MainFragment.newInstance(true))
                    fragmentManager.addFragment(MapFragment.newInstance(false))
                }
            }
        }
    }

    /**
     * Synchronous lookup of owned in-app purchases from the client's cache. It returns an empty
     * list when the client or its purchase list is null.
     */
    private fun queryPurchases(): List<Purchase> {
        return mBillingClient?.queryPurchases(BillingClient.SkuType.INAPP)?.purchasesList
                ?: emptyList()
    }

    private fun launchBilling(skuId: String) {
        try {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(mSkuDetailsMap[skuId]!!)
                .build()
            // With no client the flow silently does not start; otherwise the result comes back
            // through onPurchasesUpdated.
            mBillingClient?.launchBillingFlow(baseActivity, billingFlowParams)
        } catch (e: NullPointerException) {
            Toast.makeText(baseContext, "Произошла ошибка - попробуйте позже", Toast.LENGTH_LONG)
                    .show()
        }
    }

    /**
     * Requests details for all three product ids in one call. The callback stores each returned
     * entry by its id, while a failed response or null list leaves the map as it was.
     */
    private fun querySkuDetails() {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        val skuList = ArrayList<String>()
        skuList.add(removeAds)
        skuList.add(removeAds1)
        skuList.add(allIn)
        skuDetailsParamsBuilder
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
        mBillingClient?.querySkuDetailsAsync(skuDetailsParamsBuilder.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (skuDetails in skuDetailsList) {
                    val sku = skuDetails.sku
                    mSkuDetailsMap[sku] = skuDetails
                }
            }
        }
    }

    /**
     * Sets up the shared action bar for this screen: empty toolbar space is not hidden, only the
     * left button is shown, with a back layout in it, and the centre title is set.
     */
    private fun initToolbar() {
        toolbarSizeListener.hideEmptyToolbarSpace(false)
        baseActivity.actionBarView?.showActionBar(true)
        baseActivity.actionBarView?.showRightButton(false)
        baseActivity.actionBarView?.showLeftButton(true)
        baseActivity.actionBarView?.setupLeftButton(LayoutInflater.from(baseActivity)
                .inflate(FlorenceR.layout.ab_back, null))
        baseActivity.actionBarView?.setupCenterText("Купить")
        baseActivity.actionBarView?.showCenterText(true)
    }
}
