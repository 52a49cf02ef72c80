/*
 * Shows a visitor access code and lets the user share it as plain text. The values arrive as
 * LiveData from a view model scoped to the activity, so other fragments of the same activity share
 * that instance. Observers copy each value into fields and labels. The share button builds a
 * message from those fields, marks the code as used and opens a chooser. Until the code is marked
 * used, leaving through the system back button or the toolbar arrow asks for confirmation first.
 */
package com.pelvazo.campusmanagement.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.viewModel.CreateCodeViewModel

class VisitorCodeFragment : Fragment() {
    private val createCodeViewModel: CreateCodeViewModel by activityViewModels()
    /**
     * These hold the latest values from the view model. The share message reads them when the
     * button is tapped, so it uses whatever arrived last, or empty strings if nothing has arrived.
     */
    private var visitorName:String =""
    private var visitorCode:String =""
    private var codeValidFrom:String =""
    private var codeValidTo:String =""
    private var qrLink:String =""
    private var siteName:String =""
    private lateinit var btnShare:Button
    private lateinit var sharedPreference: MySharedPreference
    private lateinit var textCode: TextView
    private lateinit var textFrom: TextView
    private lateinit var textTo: TextView
    private lateinit var textVisitorName: TextView
    /**
     * Becomes true once the code is shared or the user confirms leaving. While it is false, both
     * exits show the confirmation dialog instead of navigating. It lives only as long as this
     * fragment instance.
     */
    private var isCodeUsed:Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_visitor_code, container, false)
    }

    /**
     * Asks before leaving a code that was not shared. "Yes" marks the code used and goes to main.
     * "No" closes the dialog and the user stays on the page.
     */
    private fun showAlertDialog(view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle("Visitor Code")
            .setMessage("Visitor code not copied or shared, closing page?")
            .setPositiveButton("Yes") { _, _ ->
                isCodeUsed = true
                Navigation.findNavController(view).navigate(R.id.action_visitor_code_to_main)
            }
            .setNegativeButton("No", null)
            .show()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        // While the callback is active, it takes over every system back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isCodeUsed) {
                        Navigation.findNavController(view).navigate(R.id.action_visitor_code_to_main)
                    }
                    else{
                        showAlertDialog(view)
                    }
                }
            })

        sharedPreference = MySharedPreference(requireContext())
        textVisitorName=view.findViewById(R.id.itemName)
        textCode=view.findViewById(R.id.itemCode)
        textFrom=view.findViewById(R.id.itemFrom)
        textTo=view.findViewById(R.id.itemTo)

        createCodeViewModel.visitorName.observe(viewLifecycleOwner) {
            visitorName = it
            textVisitorName.text=getString(R.string.visitor_code_for,visitorName)
        }
        createCodeViewModel.visitorCode.observe(viewLifecycleOwner) {
            visitorCode = it
            textCode.text=getString(R.string.visitor_code,visitorCode)
        }
        createCodeViewModel.visitorCodeExpiry.observe(viewLifecycleOwner) {
            // A null value becomes an empty string, so neither the label nor the message shows
            // "null".
            codeValidTo = it ?: ""
            textTo.text=getString(R.string.valid_to,codeValidTo)
        }
        createCodeViewModel.visitorCodeCreated.observe(viewLifecycleOwner) {
            codeValidFrom = it ?: ""
            textFrom.text=getString(R.string.valid_from,codeValidFrom)
        }
        createCodeViewModel.visitorQr.observe(viewLifecycleOwner) {
            qrLink = it ?: ""
        }
        createCodeViewModel.siteName.observe(viewLifecycleOwner) {
            siteName = it ?: ""
        }

        btnShare = view.findViewById(R.id.btnShare)

        (activity as MainActivity).setBackArrow()
        (activity as MainActivity).unsetMenu()
        // The toolbar arrow follows the same rule as the back press, so both exits behave the same
        // way.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener{
            if (isCodeUsed) {
                Navigation.findNavController(view).navigate(R.id.action_visitor_code_to_main)
            }
            else{
                showAlertDialog(view)
            }
        }

        // Read once when the view is created, unlike the observed values. The message uses the
        // name stored at that moment.
        val memberName=sharedPreference.getString("memberName")
        btnShare.setOnClickListener {
            // trimIndent removes the common leading indentation, so the shared text has no source
            // indentation.
            val message ="""
                Hello $visitorName,
                Welcome to $siteName! Here is your Access PIN ($visitorCode) to visit $memberName.
                PIN is valid for 1 entry and 1 exit from $codeValidFrom to $codeValidTo.
                You can download your QR code from: $qrLink
                When arriving at the gates, please present the QR code or have your PIN ready for the guard.
                Kind Regards
            """.trimIndent()
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, message)
                type = "text/plain"
            }
            // Set before the chooser opens. After the user returns, even if sharing was cancelled,
            // back navigation leaves without the dialog.
            isCodeUsed=true
            val shareIntent = Intent.createChooser(sendIntent, "Share via")
            startActivity(shareIntent)

        }
    }




}
