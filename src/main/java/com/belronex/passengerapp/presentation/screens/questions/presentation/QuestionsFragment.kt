/*
 * Shows a web page inside a Compose screen. onCreateView returns a ComposeView whose content is
 * WebScreen, given the screen's view model, an embedded WebView and the view model's
 * requestDismiss. The WebView loads the view model's url once, when it is created, and reports
 * each page start and finish back through updateVisibility.
 */
package com.belronex.passengerapp.presentation.screens.questions.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.payment.web.WebScreen
import app.payments.methods.BaseScreenFragment
import ui.ActionBarViewModel

/** The questions flow's screen: the FAQ page (ActionBarViewModel's url) in the web screen, its loader while it loads. */
class QuestionsFragment : BaseScreenFragment<ActionBarViewModel>(ActionBarViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                WebScreen(screenViewModel, {
                    // The factory runs only when AndroidView first creates its view, so the url is
                    // loaded once rather than on every recomposition.
                    AndroidView(factory = { context ->
                        WebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                // Fires on each new page load, not just the first, so the view
                                // model gets 2 again on every navigation, followed by 0 from
                                // onPageFinished.
                                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                    screenViewModel.updateVisibility(2)
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    screenViewModel.updateVisibility(0)
                                }
                            }
                            loadUrl(screenViewModel.url)
                        }
                    })
                }, screenViewModel::requestDismiss)
            }
        }
}
