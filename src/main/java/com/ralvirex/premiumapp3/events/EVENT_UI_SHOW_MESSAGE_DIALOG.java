/*
 * Gathers the texts, style, purpose, input-field settings and listeners of a message dialog and
 * posts itself on ApplicationInstance.mBus. Every other constructor funnels into the full String
 * constructor at the end of the chain: the int overloads turn resource ids into strings through
 * text(), and the one-button overloads supply the defaults. Because posting happens only in that
 * last constructor, each instance, whichever overload builds it, is posted exactly once, after all
 * fields are set.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;

/**
 * A message for CustomMessageDialogFragment to show: title, message, the confirm button, and for
 * two-button dialogs a cancel button, an optional input field (inputType bits: 1 shows the field,
 * 2 takes digits only, 4 hides the text; minLength and maxLength bound it; hint is its hint) and the
 * listeners. Texts may be given as string resources or as strings. It posts itself on the bus when
 * created.
 */
public class EVENT_UI_SHOW_MESSAGE_DIALOG {
    private final String title;
    private final String message;
    private final String confirmText;
    private final String cancelText;
    private final CustomMessageDialogFragment.DIALOG_STYLE style;
    private final CustomMessageDialogFragment.DIALOG_PURPOSE purpose;
    /**
     * A value of 0, which the one-button overloads pass, has no bit set and so asks for no input
     * field.
     */
    private final byte inputType;
    private final int minLength;
    private final int maxLength;
    private final String hint;
    private final CustomMessageDialogFragment.OnConfirmListener confirmListener;
    private final CustomMessageDialogFragment.OnCancelListener cancelListener;

    /**
     * Resource-id form with no confirm listener; it goes through the int overload below so that
     * text() resolves each id.
     */
    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int confirmText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose) {
        this(title, message, confirmText, purpose, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int confirmText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose,
                                        CustomMessageDialogFragment.OnConfirmListener confirmListener) {
        // Each id is resolved on its own, so a title id of 0 with a real message id gives a dialog
        // with a null title and a message text.
        this(text(title), text(message), text(confirmText), purpose, confirmListener);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String confirmText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose) {
        this(title, message, confirmText, purpose, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String confirmText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose,
                                        CustomMessageDialogFragment.OnConfirmListener confirmListener) {
        // One-button defaults: no cancel text, input type 0, both lengths 0, no hint and no cancel
        // listener.
        this(title, message, confirmText, null, CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose,
                (byte) 0, 0, 0, null, confirmListener, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int confirmText, int cancelText,
                                        CustomMessageDialogFragment.DIALOG_STYLE style, CustomMessageDialogFragment.DIALOG_PURPOSE purpose,
                                        byte inputType, int minLength, int maxLength, int hint,
                                        CustomMessageDialogFragment.OnConfirmListener confirmListener,
                                        CustomMessageDialogFragment.OnCancelListener cancelListener) {
        // Cancel text and hint also pass through text(), so 0 or -1 in either gives null there
        // while the other texts still resolve.
        this(text(title), text(message), text(confirmText), text(cancelText), style, purpose, inputType, minLength, maxLength,
                text(hint), confirmListener, cancelListener);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String confirmText, String cancelText,
                                        CustomMessageDialogFragment.DIALOG_STYLE style, CustomMessageDialogFragment.DIALOG_PURPOSE purpose,
                                        byte inputType, int minLength, int maxLength, String hint,
                                        CustomMessageDialogFragment.OnConfirmListener confirmListener,
                                        CustomMessageDialogFragment.OnCancelListener cancelListener) {
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.style = style;
        this.purpose = purpose;
        this.inputType = inputType;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.hint = hint;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        // Posting is the last step, so a handler run during the post sees every field set.
        ApplicationInstance.mBus.post(this);
    }

    /**
     * A resource id of 0 or less (callers pass 0, -1 or MATCH_PARENT for "none") gives no text.
     */
    private static String text(int resource) {
        // A positive id is looked up through ApplicationInstance.getContext() each time an int
        // overload runs, so that context must exist first; an id that is no string resource makes
        // getString throw.
        return resource > 0 ? ApplicationInstance.getContext().getString(resource) : null;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public CustomMessageDialogFragment.DIALOG_STYLE getStyle() {
        return style;
    }

    public CustomMessageDialogFragment.DIALOG_PURPOSE getPurpose() {
        return purpose;
    }

    public byte getInputType() {
        return inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getHint() {
        return hint;
    }

    public CustomMessageDialogFragment.OnConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public CustomMessageDialogFragment.OnCancelListener getCancelListener() {
        return cancelListener;
    }
}
