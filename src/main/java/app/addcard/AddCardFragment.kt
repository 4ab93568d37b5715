/*
 * Shows the add-card form and binds each of its six text fields to the matching part of the view
 * model's CardDetailsViewState. Typing goes from each EditText to that field model's onTextChange,
 * and the collected state sets the title and each field's hint, error and enabled flag. The form
 * is set up before the bindings are made.
 */
package app.addcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.payment.ui.CardDetailsViewState
import app.viewmodel.MainViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.launch

/**
 * The add-card screen (AddCardFlowActivity's): the card details form of its view model, each field's text handed
 * to the field's model as typed, its hint, error and state shown; save saves the card and confirms it.
 */
class AddCardFragment : AddCardBaseFragment<MainViewModel>(MainViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setupForm()
        // Each view id is paired with a getter on the state, so one list drives both directions; a
        // field the state leaves null is skipped both ways.
        val fields = listOf(
            R.id.add_card_number to CardDetailsViewState::cardNumber, R.id.add_card_expiry to CardDetailsViewState::expiry,
            R.id.add_card_cvc to CardDetailsViewState::cvc, R.id.add_card_name to CardDetailsViewState::name,
            R.id.add_card_country to CardDetailsViewState::country, R.id.add_card_postal to CardDetailsViewState::postal,
        ).map { (id, field) -> view.requireViewById<EditText>(id) to field }
        // Each change is handed on with the field's own payload, read from the state current at
        // typing time rather than from when the listener was set.
        fields.forEach { (edit, field) ->
            edit.doAfterTextChanged { text -> field(viewModel.state.value)?.let { it.onTextChange(text.toString(), it.payload) } }
        }
        view.requireViewById<View>(R.id.add_card_save).setOnClickListener { viewModel.onSaveClicked() }
        val title = view.requireViewById<TextView>(R.id.add_card_title)
        // Collection runs in the view's lifecycle scope, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                title.text = state.toolbar.title
                fields.forEach { (edit, field) ->
                    field(state)?.let {
                        edit.hint = it.hint
                        edit.error = it.errorMessage
                        edit.isEnabled = it.enabled
                    }
                }
            }
        }
    }
}
