/*
 * Shows the terms of use or the privacy page in an in-app WebView, chosen by the pageType
 * navigation argument. onViewCreated routes back presses to popping the navigation stack, then
 * initLayout switches the host toolbar to a back arrow without the menu, enables JavaScript and
 * DOM storage, sets the title and loads the URL. Any pageType other than "terms" shows the privacy
 * page.
 */
package com.pelvazo.campusmanagement.ui.main.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.databinding.FragmentWebviewBinding
import com.pelvazo.campusmanagement.ui.main.MainActivity

class WebViewFragment : Fragment() {
    companion object {
        private val TAG = WebViewFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentWebviewBinding
    private var navController: NavController? = null
    private lateinit var toolbar: Toolbar
    /**
     * Read lazily from the fragment arguments through WebViewFragmentArgs.fromBundle, which throws
     * if pageType is missing or null.
     */
    private val args: WebViewFragmentArgs by navArgs()
    private var resTerms: Int = R.string.terms
    private var resPrivacy: Int = R.string.privacy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // add back button logic
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so it is removed when this view is
                // destroyed.
                override fun handleOnBackPressed() {
                    Navigation.findNavController(view).popBackStack()
                }
            }
        )
        initLayout(view, savedInstanceState)
    }

    /**
     * Casts the host to MainActivity, so hosting this fragment in another activity throws; the
     * toolbar is found in the activity layout, not in the binding.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initLayout(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setBackArrow()
        (activity as MainActivity).unsetMenu() // Disable the hamburger menu
        toolbar = requireActivity().findViewById(R.id.toolbar)

        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        val webViewClient = WebViewClientImpl(activity)
        binding.webview.webViewClient = webViewClient


        // Exact, case-sensitive match, so for example "Terms" takes the privacy branch.
        if (args.pageType == "terms") {
            toolbar.setTitle(resTerms)
            binding.webview.loadUrl("https://campus-portal.example/terms-of-use")
        } else {
            toolbar.setTitle(resPrivacy)
            binding.webview.loadUrl("https://campus-portal.example/privacy")
        }

    }

    private class WebViewClientImpl(private val activity: Activity?) : WebViewClient() {
        /**
         * Both branches return false, so the WebView loads every URL itself, whether or not it
         * contains the portal host.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
            return when {
                url.indexOf("campus-portal.example") >= 0 -> false
                else -> false
            }
        }
    }
}
