package app.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.dpToPx
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 *
 * A flexible confirmation dialog that displays information to the user and provides customizable positive and negative
 * action options.
 *
 * @param context Context used to build the dialog. Without it no dialog is built.
 * @param iconsArray Drawable resource shown in the dialog. If not provided, the image is hidden.
 * @param title The title of the dialog, used when [titleRes] gives no text. If neither is provided, the title is hidden.
 * @param message The message of the dialog, used when [messageRes] gives no text. If neither is provided, the message is hidden.
 * @param positiveButton String resource for the positive button's text. If not provided, the positive button is hidden.
 * @param negativeButton String resource for the negative button's text. If not provided, the negative button is hidden.
 * @param onPositive Action handed to the positive button's click listener.
 * @param onNegative Action handed to the negative button's click listener.
 * @param onDismiss A callback to be invoked when the dialog is dismissed.
 *
 */
class ConfirmationDialog(
    val context: Context? = null,
    iconsArray: Int? = null,
    title: String? = null,
    titleRes: Int? = null,
    message: String? = null,
    messageRes: Int? = null,
    positiveButton: Int? = null,
    negativeButton: Int? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null
) {
    /**
     * Stays null when no context was given, so callers must check it before showing.
     */
    var dialog: AlertDialog? = null

    init {
        // Without a context nothing is built and every view setup below is skipped.
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.layout_custom_confirmation_dialog, null)

            val imageView = dialogView.findViewById<ImageView>(R.id.layout_custom_confirmation_dialog_image)!!
            val titleTextView = dialogView.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!
            val messageTextView = dialogView.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message)!!
            val positiveButtonView = dialogView.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!
            val negativeButtonView = dialogView.findViewById<Button>(R.id.layout_custom_confirmation_dialog_negative_btn)!!
            val buttonSpace = dialogView.findViewById<Space>(R.id.layout_custom_confirmation_dialog_button_space)!!
            val builder = AlertDialog.Builder(context)

            if (iconsArray != null) {
                imageView.setImageResource(iconsArray)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }

            // A resource string wins over the plain text; the view is hidden only when both give
            // nothing.
            val titleText = resolveText(title, titleRes)
            if (titleText != null) {
                titleTextView.text = titleText
                titleTextView.visibility = View.VISIBLE
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageText = resolveText(message, messageRes)
            if (messageText != null) {
                messageTextView.text = messageText
                messageTextView.visibility = View.VISIBLE
            } else {
                messageTextView.visibility = View.GONE
            }

            // Buttons take text only from resources, so a button with no resource id stays hidden.
            val positiveText = resolveText(null, positiveButton)
            if (positiveText != null) {
                positiveButtonView.text = positiveText
                positiveButtonView.visibility = View.VISIBLE
                // Each button's listener receives this dialog so the click can reach the built
                // AlertDialog.
                positiveButtonView.setOnClickListener(DialogButtonClickListener(onPositive, this, 0))
            } else {
                positiveButtonView.visibility = View.GONE
            }

            val negativeText = resolveText(null, negativeButton)
            if (negativeText != null) {
                negativeButtonView.text = negativeText
                negativeButtonView.visibility = View.VISIBLE
                negativeButtonView.setOnClickListener(DialogButtonClickListener(onNegative, this, 0))
            } else {
                negativeButtonView.visibility = View.GONE
            }

            // The space between the buttons is only needed when both are shown.
            if (negativeButtonView.visibility == View.VISIBLE && positiveButtonView.visibility == View.VISIBLE) {
                // The space keeps its layout visibility otherwise; it is only made visible here,
                // never hidden.
                buttonSpace.visibility = View.VISIBLE
            }

            builder.setView(dialogView)
            // The listener reads onCancel through this dialog, so it is registered only when the
            // action exists.
            if (onCancel != null) {
                builder.setOnCancelListener(DialogCancelListener(this))
            }
            if (onDismiss != null) {
                builder.setOnDismissListener(DialogDismissListener(onDismiss))
            }

            val alertDialog = builder.create()
            dialog = alertDialog
            // Transparent background inset by 18 dp on each side leaves a margin around the custom
            // layout.
            val background = InsetDrawable(ColorDrawable(0), dpToPx(18))
            alertDialog.window?.setBackgroundDrawable(background)
        }
    }

    /**
     * Returns the string for [textRes] when it and the context are available, otherwise [text].
     */
    fun resolveText(text: String?, textRes: Int?): String? =
        textRes?.let { context?.getString(it) } ?: text
}
