/*
 * Keeps one set of dialog views and fills them from each message event. The fragment is registered
 * on the application bus from onStart to onStop, and showMessage sets the title, the optional
 * message, the purpose sign and colour, the button labels and an input field shaped by bit flags.
 * The event is kept in mMessage so that a later click can call its confirm or cancel listener.
 * Because the views are reused, each message resets the input text, type and length limit.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentCustomSingleDialogBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message dialog drawn over the screens (a fixed fragment of the main activity). It shows each
 * EVENT_UI_SHOW_MESSAGE_DIALOG: a title, a message, a sign for its purpose, a confirm button, for
 * two-button dialogs a cancel button, and an input field when the event asks for one. A newer
 * message replaces the one showing.
 */
public class CustomMessageDialogFragment extends Fragment implements View.OnClickListener {

    public enum DIALOG_STYLE {
        ONE_BUTTON,
        TWO_BUTTON
    }

    /**
     * Each purpose pairs a one-character sign with a background colour for the sign's view; an
     * event with no purpose is shown as INFORMATION.
     */
    public enum DIALOG_PURPOSE {
        WARNING("!", Color.rgb(0xD3, 0x2F, 0x2F)),
        INFORMATION("i", Color.rgb(0x19, 0x76, 0xD2)),
        QUESTION("?", Color.rgb(0xF5, 0x7C, 0x00)),
        TICKED("\u2713", Color.rgb(0x38, 0x8E, 0x3C));

        private final String sign;
        private final int colour;

        DIALOG_PURPOSE(String sign, int colour) {
            this.sign = sign;
            this.colour = colour;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String data);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Bit flags combined in the event's input type: 1 shows the field, 2 makes it numeric and 4
     * masks it as a password. For example, 7 gives a visible, masked numeric field and 5 a
     * visible, masked text field.
     */
    private static final int INPUT_SHOWN = 1;
    private static final int INPUT_DIGITS = 2;
    private static final int INPUT_HIDDEN = 4;

    private FragmentCustomSingleDialogBinding binding;
    private EVENT_UI_SHOW_MESSAGE_DIALOG mMessage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_single_dialog, container, false);
        binding.bttConfirm.setOnClickListener(this);
        binding.bttCancel.setOnClickListener(this);
        // The dialog starts hidden, and showMessage is the only method here that makes it visible.
        binding.dialogBackground.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so messages posted while it
        // is stopped do not reach showMessage.
        ApplicationInstance.mBus.register(this);
    }

    @Override
    public void onStop() {
        ApplicationInstance.mBus.unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivers the event on the UI thread, whatever thread posted it, so the view updates
     * below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(EVENT_UI_SHOW_MESSAGE_DIALOG message) {
        mMessage = message;
        binding.txtTitle.setText(message.getTitle());
        binding.txtMessage.setText(message.getMessage());
        // A null or empty message hides its text view and leaves just the title.
        binding.txtMessage.setVisibility(message.getMessage() == null || message.getMessage().isEmpty() ? View.GONE : View.VISIBLE);
        DIALOG_PURPOSE purpose = message.getPurpose() == null ? DIALOG_PURPOSE.INFORMATION : message.getPurpose();
        binding.imgPurpose.setText(purpose.sign);
        binding.imgPurpose.setBackgroundColor(purpose.colour);
        // A null confirm label falls back to R.string.ok.
        binding.bttConfirm.setText(message.getConfirmText() == null ? getString(R.string.ok) : message.getConfirmText());
        boolean twoButtons = message.getStyle() == DIALOG_STYLE.TWO_BUTTON;
        binding.bttCancel.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        // The cancel label is set even when the button is hidden for a one-button dialog.
        binding.bttCancel.setText(message.getCancelText());

        int input = message.getInputType();
        // The input is cleared for each message, so text typed into an earlier dialog never
        // reaches the next dialog's confirm listener.
        binding.txtInput.setText("");
        binding.txtInput.setVisibility((input & INPUT_SHOWN) != 0 ? View.VISIBLE : View.GONE);
        binding.txtInput.setHint(message.getHint());
        // The digits flag picks TYPE_CLASS_NUMBER and otherwise TYPE_CLASS_TEXT. The hidden flag
        // then adds the password variation that belongs to that class.
        int type = (input & INPUT_DIGITS) != 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        if ((input & INPUT_HIDDEN) != 0) {
            type |= (input & INPUT_DIGITS) != 0 ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        binding.txtInput.setInputType(type);
        // A maximum length of zero or less sets an empty filter array, which removes any length
        // limit left from an earlier message.
        binding.txtInput.setFilters(message.getMaxLength() > 0
                ? new InputFilter[] {new InputFilter.LengthFilter(message.getMaxLength())} : new InputFilter[0]);
        binding.dialogBackground.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        // Returns false before the view is created, since binding is still null then.
        return binding != null && binding.dialogBackground.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the dialog; a cancelled dialog tells its cancel listener.
     */
    public void hideDialog(boolean cancelled) {
        binding.dialogBackground.setVisibility(View.GONE);
        if (cancelled && mMessage != null && mMessage.getCancelListener() != null) {
            mMessage.getCancelListener().onCancel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.bttConfirm) {
            // The dialog is hidden before the listener runs. A listener that posts another message
            // from the UI thread has it delivered at once, and that new dialog stays shown.
            binding.dialogBackground.setVisibility(View.GONE);
            if (mMessage != null && mMessage.getConfirmListener() != null) {
                // The listener receives the input text, which is an empty string when the field
                // was not shown, because showMessage cleared it.
                mMessage.getConfirmListener().onConfirm(binding.txtInput.getText().toString());
            }
        } else {
            // Only the confirm and cancel buttons have this listener, so any other click is the
            // cancel button; it hides the dialog as cancelled.
            hideDialog(true);
        }
    }
}
