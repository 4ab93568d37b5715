/*
 * Draws the payment authorization dialog's body as one centered column: a title and an explanatory
 * text, both read from string resources so they follow the device language. It takes no parameters
 * and reads no state, so it shows the same two lines the whole time the dialog is up.
 */
package paymentauthorization.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The payment authorization dialog's content: what the passenger is asked while the payment is authorized. */
@Composable
fun PaymentAuthorizationScreen() {
    // The column fills the dialog's width inside 24dp of padding and puts 16dp between the title
    // and the text. Centering keeps both lines aligned in the middle.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title uses the larger type style so it stands above the smaller body text.
        Text(stringResource(R.string.elnoVia_screen_title_authorize), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.elnoVia_screen_text_paymentAuthorization), style = MaterialTheme.typography.bodyMedium)
    }
}
