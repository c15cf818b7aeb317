/*
 * Robolectric tests. Two drive the real screens from Launcher.start and then read views, toasts
 * and PaperIO. One checks Security.verifyPurchase directly with a key pair made on the spot.
 */
package quaririx.com.florence

import java.io.IOException
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

import quaririx.com.florence.Launcher.back
import quaririx.com.florence.Launcher.openExcursion
import quaririx.com.florence.Launcher.shown
import quaririx.com.florence.Launcher.tap
import quaririx.com.florence.Launcher.text
import quaririx.com.florence.Launcher.top
import quaririx.com.florence.ui.fragments.BuyFragment
import quaririx.com.florence.ui.fragments.MainFragment
import quaririx.com.florence.utils.Security
import quaririx.com.florence.utils.paper.PaperIO

/** The purchase screen, behind Play Billing (here the store answers unpaid) and the signature check. */
@RunWith(RobolectricTestRunner::class)
class BuyTest {

    @Test
    fun buyAndRestoreGetNothingFromAnUnpaidStoreAndBackReturns() {
        val activity = Launcher.start()
        activity.openExcursion(R.id.imageView1)
        activity.tap(R.id.btnBuyMainfragment)
        assertTrue(activity.top() is BuyFragment)
        assertEquals("Купить", activity.text(R.id.tvTitle))
        assertEquals("Экскурсия Флоренция за 1 день", activity.text(R.id.tvHeader))
        // With nothing bought, excursion 1's page offers its own purchase and the bundle, but not
        // excursion 2's purchase.
        assertTrue(activity.shown(R.id.btnBuy1) && activity.shown(R.id.btnBuyTwo))
        assertFalse(activity.shown(R.id.btnBuy2))

        // The test store answers unpaid, so buying shows the error toast and restoring finds
        // nothing, leaving both flags false.
        activity.tap(R.id.btnBuy1)
        assertEquals("Произошла ошибка - попробуйте позже", ShadowToast.getTextOfLatestToast())
        activity.tap(R.id.tvRestorePurchase)
        assertEquals("У Вас нет совершенных покупок на этой странице", ShadowToast.getTextOfLatestToast())
        assertFalse(PaperIO.isBoughtExc1() || PaperIO.isBoughtExc2())

        // rlBack leaves the buy screen, and the overview's buy button is shown again.
        activity.tap(R.id.rlBack)
        assertTrue(activity.top() is MainFragment)
        assertTrue(activity.shown(R.id.btnBuyMainfragment))
    }

    @Test
    fun bundleIsHiddenOnceEitherExcursionIsBought() {
        // Owning excursion 1 is enough to hide the bundle on excursion 2's page.
        PaperIO.setIsBoughtExc1(true)
        val activity = Launcher.start()
        activity.openExcursion(R.id.imageView2)
        activity.tap(R.id.btnBuyMainfragment)

        assertEquals("Флоренция. Секреты района Ольтрарно", activity.text(R.id.tvHeader))
        assertTrue(activity.shown(R.id.btnBuy2))
        assertFalse(activity.shown(R.id.btnBuy1) || activity.shown(R.id.btnBuyTwo))

        // System back closes the buy screen just as rlBack does.
        activity.back()
        assertTrue(activity.top() is MainFragment)
    }

    @Test
    fun signatureMustMatchDataAndKey() {
        // A fresh 1024-bit pair means the test needs no stored key; java.util.Base64's standard
        // alphabet is what Android's DEFAULT decoding reads.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val key = Base64.getEncoder().encodeToString(keys.public.encoded)
        val data = """{"productId":"florenze.new.com.iap","purchaseState":0}"""
        val signature = Base64.getEncoder().encodeToString(
            Signature.getInstance("SHA1withRSA").run {
                initSign(keys.private)
                update(data.toByteArray())
                sign()
            }
        )

        // Changing purchaseState from 0 to 1 alters the signed text, so the same signature no
        // longer verifies.
        assertTrue(Security.verifyPurchase(key, data, signature))
        assertFalse(Security.verifyPurchase(key, data.replace("0}", "1}"), signature))
        // An empty signature hits the early return and gives false.
        assertFalse(Security.verifyPurchase(key, data, ""))
        // A key string that cannot be read as a key must surface as IOException, not as false.
        assertFailsWithIOException { Security.verifyPurchase("BASE64_PUBLIC_KEY_PLACEHOLDER", data, signature) }
    }

    /**
     * Passes only on IOException; any other exception propagates and fails the test.
     */
    private fun assertFailsWithIOException(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            return
        }
        throw AssertionError("no IOException")
    }
}
