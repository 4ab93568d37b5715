package ah

import app.network.NetworkCaller
import app.network.callerOn
import app.payment.PaymentApiService
import app.payment.model.CardBrandType
import com.belronex.core.domain.model.payment.DomainCard
import com.ralvirex.stubs.passenger.PaymentEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.AccountPaymentMethod
import payment.AccountType
import payment.CashPaymentMethod
import payment.PaymentSheetResult
import result.ActionResult
import result.DataResult

/** The saved methods as the server lists them, turned into the app's kinds of payment method. */
class PaymentRepositoryImplTest {
    private val server = StandInPassengerApiServer()
    private val endpoints = PaymentEndpoints(server)
    private val repository = PaymentRepositoryImpl(callerOn(server, PaymentApiService::class.java))

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun listsEachKindTheAppPaysWithAndLeavesTheOthersOut() = runBlocking {
        endpoints.saveMethod("cash")
        val companyCard = endpoints.saveCard("amex", "0005", 3, 2029)
        // Attaching a business account to the card's stored record is what makes the repository
        // map it with AccountType.BUSINESS.
        endpoints.methods()[companyCard]!!["businessAccount"] = mapOf("id" to "acme", "name" to "Acme")
        // The account method takes its name and id from the attached businessAccount map, and its
        // own id from the saved record.
        val account = endpoints.saveMethod("businessDispatchInvoice").apply { put("businessAccount", mapOf("id" to "acme", "name" to "Acme")) }["id"]
        val googlePay = endpoints.saveMethod("googlePay")["id"]
        endpoints.saveMethod("applePay")
        // The cast fails the test if the repository returns anything other than a Success.
        val methods = (repository.getPaymentMethods() as DataResult.Success).data
        assertEquals(
            listOf(
                CashPaymentMethod(),
                DomainCard(id = companyCard, last4 = "0005", accountType = AccountType.BUSINESS, expMonth = 3, expYear = 2029, brand = CardBrandType.AMEX),
                AccountPaymentMethod(account as String, "Acme", "acme"),
                PaymentSheetResult(googlePay as String),
            ),
            methods,
        )
        // A card that was never saved has nothing to delete on the server.
        assertTrue(repository.deleteCard(DomainCard(last4 = "4242")) is ActionResult.Failure)
        // All five saved methods are still on the server, so the failed delete removed nothing.
        assertEquals(5, endpoints.methods().size)
    }
}
