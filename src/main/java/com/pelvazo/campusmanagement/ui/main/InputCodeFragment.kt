/*
 * Collects a visitor's reason, name, surname, phone number and country code, then asks for a
 * visitor code and opens the result screen. When the view is created, the screen asks
 * ReasonViewModel for the visit reasons. Its observer fills the spinner, with a placeholder as the
 * first entry. The create button checks the inputs, stores them in the activity-scoped
 * CreateCodeViewModel and observes createCode(); on success the response is stored in that same
 * view model before navigating. The chosen country code is kept in shared preferences between
 * visits and cleared after a code is created. A separate path checks the contacts permission,
 * opens the contact picker and fills the name and phone fields from the chosen contact.
 */
package com.pelvazo.campusmanagement.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.hbb20.CountryCodePicker
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.CreateResponse
import com.pelvazo.campusmanagement.data.model.ReasonData
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.databinding.FragmentCreateCodeInputsBinding
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.helper.Util
import com.pelvazo.campusmanagement.viewModel.CreateCodeViewModel
import com.pelvazo.campusmanagement.viewModel.ReasonViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputCodeFragment : Hilt_InputCodeFragment() {

    private lateinit var binding: FragmentCreateCodeInputsBinding
    private lateinit var sharedPreference: MySharedPreference
    /**
     * Found by id rather than through the binding, and null until onViewCreated runs, hence the
     * safe calls.
     */
    var codePicker: CountryCodePicker? = null

    /**
     * Stays null until the spinner first reports a selection. The create handler treats the
     * placeholder text the same as null.
     */
    private var visitorCodeReason: String? = null

    /**
     * Rebuilt by handleReasons on every successful load. Index 0 always holds the placeholder
     * text.
     */
    private val reasonlist = ArrayList<String>()
    private val reasonViewModel: ReasonViewModel by viewModels()
    /**
     * Scoped to the activity, so values saved here outlive this fragment and other fragments of
     * the same activity see them after navigation.
     */
    private val createCodeViewModel: CreateCodeViewModel by activityViewModels()

    /**
     * Holds "+" followed by the picker's digits, for example "+27". It is rewritten by the change
     * listener and again on every valid submit.
     */
    private var countryCode : String = ""


    /**
     * Matched against requestCode in onRequestPermissionsResult to pick out this screen's contacts
     * request.
     */
    private val REQUEST_CODE_READ_CONTACTS = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = FragmentCreateCodeInputsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view is the lifecycle owner here, and back pops this fragment off the navigation
        // stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {


                    // Go back to the previous fragment
                    Navigation.findNavController(view).popBackStack()
                }
            }
        )

        // Must be set before getVisitorReasons and the saved-country lookup below, since both read
        // from it.
        sharedPreference = MySharedPreference(requireContext())
        codePicker = view.findViewById(R.id.country_code)

        /** Show back arrow */
        (activity as MainActivity).setBackArrow()
        (activity as MainActivity).unsetMenu()

        // The result reaches the observer that is registered further down. LiveData hands the
        // latest value to a newly active observer, so a reply that arrives first is not lost.
        getVisitorReasons()

        // Retrieve the saved country code
        val savedCountryCode = sharedPreference.getString("SELECTED_COUNTRY_CODE")

        // If the saved country code is not null or empty, set it as the selected country code
        if (!savedCountryCode.isNullOrEmpty()) {
            // The saved value carries a leading "+", and toInt accepts that sign, so "+27" gives
            // 27. A value that isn't numeric would throw NumberFormatException here.
            codePicker?.setCountryForPhoneCode(savedCountryCode.toInt())
        }



        // Starts the contact-pick path, which may ask for READ_CONTACTS permission first.
        binding.btnSelectContact.setOnClickListener {

            checkAndRequestReadContactsPermission()
        }

        // Listen for country code selection
        codePicker?.setOnCountryChangeListener {
            // Get the selected country code when it changes
            countryCode = "+${codePicker?.selectedCountryCode}"

            // Fires only when the user changes the country, so a country that is never changed is
            // never saved.
            Log.e("Testing", "Selected country code: $countryCode")

            // Save the selected country code to SharedPreferences
            sharedPreference.saveString("SELECTED_COUNTRY_CODE", countryCode)

        }


        // The button is disabled at once to block repeated taps. Every rejection below turns it
        // back on, and showError does the same for a failed request. On success it stays disabled
        // while the screen navigates away.
        binding.btnCreate.setOnClickListener {

            binding.btnCreate.isEnabled = false // Disable the button

            // Null means the spinner has not reported any item yet.
            if (visitorCodeReason == null){
                Toast.makeText(requireActivity(),"Please select reason for visit", Toast.LENGTH_SHORT).show()
                binding.btnCreate.isEnabled = true // Re-enable the button
            }else if (visitorCodeReason == "Select reason for visit"){
                // The placeholder is a real spinner item, so selecting it must be rejected as
                // well. This text must match the one added in handleReasons.
                Toast.makeText(requireActivity(),"Please select reason for visit", Toast.LENGTH_SHORT).show()
                binding.btnCreate.isEnabled = true // Re-enable the button
            }else {

                //Get name
                val name = binding.editName.text.toString()

                //Get phone number
                var phoneNumber = binding.editPhoneNumber.text.toString()

                // The phone is checked before the name, so when both are empty only the phone
                // field shows an error.
                if (TextUtils.isEmpty(phoneNumber)) {
                    binding.btnCreate.isEnabled = true // Re-enable the button
                    binding.editPhoneNumber.requestFocus()
                    binding.editPhoneNumber.error = "Please enter cellphone number"
                } else if (TextUtils.isEmpty(name)) {
                    binding.btnCreate.isEnabled = true // Re-enable the button
                    binding.editName.requestFocus()
                    binding.editName.error = "Please enter name"
                } else {

                    val storedJwt = sharedPreference.getString("JWT")


                    // Sent as an Authorization-style bearer value built from the stored token.
                    val jwt = "Bearer $storedJwt"

                    val validateNumber: Boolean = Util.isValidPhoneNumber(phoneNumber)

                    if (validateNumber) {

                        // A valid 9-digit local number gets a leading zero, for example
                        // "821234567" becomes "0821234567".
                        if (phoneNumber.length == 9){
                            phoneNumber = "0$phoneNumber"
                        }

                        // Read again from the picker at submit time, so the value matches what is
                        // on screen even if the change listener never ran.
                        countryCode = "+${codePicker?.selectedCountryCode}"

                        // createCode() takes no arguments, so every field it needs is stored in
                        // the view model before it is called.
                        createCodeViewModel.saveJWT(jwt)
                        createCodeViewModel.saveCountryCode(countryCode)
                        createCodeViewModel.saveContactNumber(phoneNumber)
                        createCodeViewModel.saveFirstName(name)
                        createCodeViewModel.saveLastName(binding.editSurname.text.toString())
                        createCodeViewModel.saveVisitorReason(visitorCodeReason.toString())

                        createCodeViewModel.createCode().observe(viewLifecycleOwner, Observer { result ->
                            // Update UI based on result
                            when (result) {
                                is Resource.Loading -> {
                                    // Show loading indicator
                                    showLoading()
                                }
                                is Resource.Success -> {
                                    // Update UI with data
                                    handleCreateCode(result.data)
                                }
                                is Resource.Error -> {
                                    // Show error message
                                    showError(result.message)
                                }
                            }
                        })

                    } else {

                        binding.btnCreate.isEnabled = true // Re-enable the button
                        Util.displayMessage(requireContext(), "Phone number is invalid")
                    }

                }
            }
        }

        // Observe the result of the API call
        reasonViewModel.result.observe(viewLifecycleOwner, Observer { result ->
            // Update UI based on result
            when (result) {
                is Resource.Loading -> {
                    // Show loading indicator
                    showLoading()
                }
                is Resource.Success -> {
                    // Update UI with data
                    handleReasons(result.data.data)
                }
                is Resource.Error -> {
                    // Show error message
                    showError(result.message)
                }
            }
        })

        // The spinner usually reports item 0, the placeholder, as soon as the adapter is set. That
        // sets visitorCodeReason to the placeholder text instead of leaving it null.
        binding.visitorType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // If parent is null, toString on the null result gives the text "null", which
                // passes neither reject check in the create handler.
                visitorCodeReason = parent?.getItemAtPosition(position).toString()

                // The placeholder is also in the list, so choosing it still hides the keyboard.
                if (reasonlist.contains(visitorCodeReason)) {

                    val imm: InputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                    imm.hideSoftInputFromWindow(binding.visitorType.windowToken, 0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * Runs only on a successful createCode result. It copies the response into the shared view
     * model, then leaves for the result screen.
     */
    private fun handleCreateCode(data : CreateResponse) {

        // Cleared so that the next visit to this screen starts from the picker's default country.
        sharedPreference.remove("SELECTED_COUNTRY_CODE")

        createCodeViewModel.saveVisitorCode(data.data.code)
        // First and last names are joined with one space, for example "Jane" and "Doe" become
        // "Jane Doe".
        createCodeViewModel.saveVisitorName("${data.data.firstName} ${data.data.lastName}")
        createCodeViewModel.saveVisitorCodeExpiry(data.data.expiryDate)
        createCodeViewModel.saveVisitorCodeCreated(data.data.createdDate)
        createCodeViewModel.saveVisitorQr(data.qr)
        createCodeViewModel.saveSiteName(data.siteName)

        // Navigation is done last, after all values are saved, so the next screen can read them
        // from the activity-scoped view model.
        val view = requireView()
        Navigation.findNavController(view)
            .navigate(R.id.nav_visitor_code_result_fragment)


    }

    // Function to handle successful API response for fetching reasons
    private fun handleReasons(data : ReasonData) {

        // Cleared first so that a repeated success, such as the latest value delivered again after
        // the view is recreated, does not add duplicates.
        reasonlist.clear()

        // Keeps the placeholder at index 0. The create handler compares against this exact text,
        // so both must change together.
        reasonlist.add("Select reason for visit")

        for (i in data.campusVisitorReason) {

            reasonlist.add(i.reason)
        }


        // A new adapter resets the spinner's selection, which then reports the placeholder again.
        val adapter =
            ArrayAdapter(requireActivity(), android.R.layout.simple_dropdown_item_1line, reasonlist)
        binding.visitorType.adapter = adapter

    }

    /**
     * Fetches the reasons for the member whose phone number is stored in preferences. A missing
     * value is sent as the text "null".
     */
    private fun getVisitorReasons() {

        val storedJwt = sharedPreference.getString("JWT")
        val jwt = "Bearer $storedJwt"
        val phoneNumber = sharedPreference.getString("memberPhoneNumber")

        // Send the API call to fetch reasons
        reasonViewModel.getVisitorReasons(jwt, phoneNumber.toString())
    }

    // Function to show loading indicator
    private fun showLoading() {
    }
    // Function to show error message
    private fun showError(message: String?) {
        // Both observers use this method, so a failed reasons load also turns the create button
        // back on.
        binding.btnCreate.isEnabled = true // Re-enable the button
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // grantResults can be empty when the request is interrupted, which the size check treats
        // as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with reading contacts
                readContacts()
            } else {
                // Permission denied
                Toast.makeText(
                    requireActivity(), "Permission denied to read contacts",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Either asks for READ_CONTACTS, with the answer arriving in onRequestPermissionsResult, or
     * opens the picker at once when access is already held.
     */
    private fun checkAndRequestReadContactsPermission() {
        if (requireActivity().let {
                ContextCompat.checkSelfPermission(
                    it,
                    android.Manifest.permission.READ_CONTACTS
                )
            } != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, request it
            requestPermissions(
                arrayOf(android.Manifest.permission.READ_CONTACTS),
                REQUEST_CODE_READ_CONTACTS
            )
        } else {
            // Permission is already granted, proceed with reading contacts
            readContacts()
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. A cancelled pick or a null URI does nothing.
     */
    private val pickContactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Handle the selected contact data
            val contactUri = result.data?.data
            contactUri?.let {
                handleContactSelection(it)
            }
        }
    }



    /**
     * A failure to start the picker, for example when no app handles ACTION_PICK, is caught and
     * only logged.
     */
    private fun readContacts() {
        try {
            // Open the device's contact picker
            val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            pickContactLauncher.launch(contactPickerIntent)
        } catch (e: Exception) {
            // Handle any exceptions
            e.printStackTrace()
        }
    }

    /**
     * Makes two queries: the first reads the picked contact's id and display name, and the second
     * reads the phone rows with that CONTACT_ID. Only the first phone row is used, and nothing
     * changes if either cursor is null or empty.
     */
    private fun handleContactSelection(contactUri: Uri) {
        val cursor: Cursor? = requireActivity().contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null)

        // Read the selected contact's id and display name
        cursor?.use {
            if (it.moveToFirst()) {
                val contactId = it.getString(it.getColumnIndex(ContactsContract.Contacts._ID))
                val name = it.getString(it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                // Retrieve the phone number associated with the contact
                val phoneCursor: Cursor? = requireActivity().contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId),
                    null
                )

                phoneCursor?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                        // Split the contact's name into first name and last name
                        if (name.contains(" ")) {
                            // Splits on single spaces and keeps only the first and last parts, so
                            // "Mary Ann Smith" fills "Mary" and "Smith" and drops "Ann".
                            val nameParts = name.split(" ")
                            binding.editName.setText(nameParts.firstOrNull())
                            binding.editSurname.setText(nameParts.lastOrNull())
                            // Turned back on because an earlier single-word pick may have disabled
                            // the surname field.
                            binding.editSurname.isEnabled = true
                        } else {

                            // If the contact name doesn't contain a space, set it to first name and disable the last name field
                            binding.editName.setText(name)
                            // A single-word name fills only the first-name field, and the surname
                            // field is emptied and disabled.
                            binding.editSurname.setText(null)
                            binding.editSurname.isEnabled = false
                        }

                        // The picked number goes through Util.formatPhoneNumber before it is
                        // shown, and it is validated again only when the user taps create.
                        val formattedPhoneNumber = Util.formatPhoneNumber(phoneNumber)

                        // Set the formatted phone number to the EditText Field
                        binding.editPhoneNumber.setText(formattedPhoneNumber)
                    }
                }
            }
        }
    }
}
