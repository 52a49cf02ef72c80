/*
 * Shows the signed-in user's access codes and offers a button that opens the screen for entering a
 * new code. When the view is created, the fragment wires back navigation to pop the nav stack and
 * attaches the list to one adapter. It switches the activity toolbar to a back arrow and observes
 * the view model's request, sent with a bearer header built from the stored JWT. Each Resource
 * state from that observation drives the screen: success replaces the adapter's list, error shows
 * a toast, loading calls showLoading.
 */
package com.pelvazo.campusmanagement.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.adapter.AccessCodeAdapter
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.databinding.FragmentCreateCodesBinding
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.viewModel.CreateCodeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateCodeFragment : Hilt_CreateCodeFragment() {
    /**
     * Assigned in onCreateView, so it may only be read after the view has been inflated.
     */
    private lateinit var binding: FragmentCreateCodesBinding
    private val adapter = AccessCodeAdapter()
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment's view.
     */
    private val createCodeViewModel: CreateCodeViewModel by activityViewModels()
    private lateinit var btnCreateCode: Button
    private lateinit var sharedPreference: MySharedPreference


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateCodesBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Registered with viewLifecycleOwner, so it stops handling back presses once
                    // this view is destroyed; each new view registers a fresh callback.
                    Navigation.findNavController(view).popBackStack()
                }
            }
        )

        sharedPreference = MySharedPreference(requireContext())
        binding.rvAccessCodes.layoutManager  = LinearLayoutManager(requireActivity())
        binding.rvAccessCodes.adapter = adapter

        // Set back arrow instead of menu
        (activity as MainActivity).setBackArrow()
        (activity as MainActivity).unsetMenu()

        // Navigates by destination id rather than through CreateCodeFragmentDirections.
        btnCreateCode = view.findViewById(R.id.btnCreateCode)
        btnCreateCode.setOnClickListener{
            Navigation.findNavController(view).navigate(R.id.nav_input_code_fragment)
        }

        val jwt = sharedPreference.getString("JWT")
        // The stored token is prefixed as a bearer header, e.g. a stored value abc becomes "Bearer
        // abc".
        val jwtToken = "Bearer $jwt"
        createCodeViewModel.getVisitorRequests(jwtToken).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoading()
                }
                is Resource.Success -> {
                    val response = resource.data
                    // resource.data is the response wrapper; its own data field is the list the
                    // adapter displays.
                    adapter.setAccessCodes(response.data) // Update data in adapter
                }
                is Resource.Error -> {
                    showError(resource.message)
                }
            }
        }
    }

    private fun showLoading() {
    }

    private fun showError(message: String?) {
        // Falls back to a generic text when the error carries no message.
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }

}
