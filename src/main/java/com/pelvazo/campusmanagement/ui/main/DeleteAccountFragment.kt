/*
 * Lets the signed-in user delete their account after confirming in a dialog. The delete button
 * opens the confirmation. Its positive button reads the stored JWT and calls the view model's
 * deleteAccount with a bearer header. The fragment observes the view model's result LiveData. On
 * success it clears stored preferences, navigates home and finishes the activity. On error it logs
 * the message and shows a retry dialog that repeats the same call, while loading changes nothing
 * on screen.
 */
package com.pelvazo.campusmanagement.ui.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.viewModel.DeleteUserViewModel

class DeleteAccountFragment : Fragment() {
    /**
     * Scoped to this screen, so a result from an earlier visit is not delivered again when the
     * screen is opened anew. The activity's factory builds it with its dependencies.
     */
    private val deleteUserModel: DeleteUserViewModel by viewModels {
        requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Created in onViewCreated; both dialogs read the JWT from it when their confirm button is
     * tapped.
     */
    private lateinit var sharedPreference: MySharedPreference

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_delete_account, container, false)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedPreference = MySharedPreference(requireContext())

        // Set back arrow instead of menu
        (activity as MainActivity).setBackArrow()
        (activity as MainActivity).unsetMenu()

        view.findViewById<Button>(R.id.deleteButton).setOnClickListener {
            showDeleteConfirmationDialog(view)
        }

        // Observe result
        deleteUserModel.result.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> { }
                is Resource.Success -> {
                    // The preferences, including the JWT, are cleared before the screen navigates
                    // away.
                    sharedPreference.clear()
                    // Account deleted, navigate to home
                    Navigation.findNavController(view).navigate(R.id.action_delete_account_to_home)
                    // After navigating home, the hosting activity is closed as well.
                    requireActivity().finish()
                }
                is Resource.Error -> {
                    Log.e("CampusManagement", "Delete failed: ${resource.message}")
                    // A failure keeps the user on this screen and offers a retry instead of
                    // leaving.
                    showErrorDialog(view)
                }
            }
        }
    }
    private fun showDeleteConfirmationDialog(view: View) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Confirm deletion")
            .setMessage("You are about to delete your account. Do you wish to continue?")
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss() // Close dialog
            }
            .setPositiveButton("Delete account") { _, _ ->
                val jwt = sharedPreference.getString("JWT")
                // The token is read at tap time, not when the dialog is built.
                val jwtToken = "Bearer $jwt"

                // The outcome is not handled here; it arrives through the result observer set up
                // in onViewCreated.
                deleteUserModel.deleteAccount(jwtToken)

            }
            .show()
    }

    private fun showErrorDialog(view: View) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Delete account failed")
            .setMessage("Try again?.")
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss() // Close dialog
            }
            .setPositiveButton("Submit") { _, _ ->
                val jwt = sharedPreference.getString("JWT")
                val jwtToken = "Bearer $jwt"

                // Retrying repeats the same delete call, and its result reaches the same observer,
                // so a new error opens this dialog again.
                deleteUserModel.deleteAccount(jwtToken)
            }
            .show()
    }
}
