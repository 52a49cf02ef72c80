/*
 * Runs the landing screen shown after sign-in: it takes over back handling and the shared toolbar,
 * shows an unread-notification badge, greets the member with the stored name and site logo, and
 * routes taps to other destinations. Data arrives from two notification streams held by an
 * activity-scoped view model and from a push view model whose results are only logged. Shared
 * preferences supply the name, logo and JWT, and the global Config fields hold the last
 * notification count and push ID. Everything is wired in onViewCreated, because it needs the
 * inflated view and the activity's toolbar.
 */
package com.pelvazo.campusmanagement.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelvazo.campusmanagement.PushNotificationRegister
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.SosRepository
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.ui.home.HomeActivity
import com.pelvazo.campusmanagement.viewModel.NotificationViewModel
import com.pelvazo.campusmanagement.viewModel.PushyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.pushy.sdk.Pushy

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Fragment-scoped, so its result LiveData only reflects setPushyId calls made through this
     * fragment instance.
     */
    private val pushyViewModel: PushyViewModel by viewModels()
    private lateinit var btnVisitorAccess: Button
    private lateinit var visitorName: TextView
    private lateinit var logo: ImageView
    /**
     * Shared with every fragment that uses activityViewModels in the same host activity, so the
     * badge and counter read the same data those screens see.
     */
    private val notificationViewModel: NotificationViewModel by activityViewModels()

    @Inject
    lateinit var sosRepository: SosRepository
    /**
     * Created in onViewCreated; until then the safe calls in logout and updatePushyIdOnServer do
     * nothing or yield null.
     */
    private var sharedPreference: MySharedPreference? = null


    @Inject
    lateinit var pushyNotificationRegister: PushNotificationRegister

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_main, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to this view, so back from this screen finishes the whole host activity instead of
        // popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Handle back action
                    activity?.finish()
                }
            })

        (activity as MainActivity).unsetBackArrow()
        (activity as MainActivity).setMenu()
        // The toolbar belongs to the activity, so its menu and listener are shared with any other
        // screen that also configures it.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        val menu = toolbar.menu
        val notificationItem = menu.findItem(R.id.action_notification)
        // findItem returns null when the current menu lacks the item, and then the badge setup is
        // skipped.
        notificationItem?.actionView?.let { actionView ->
            val badgeText = actionView.findViewById<TextView>(R.id.notification_badge)
            // Hidden until the unread flow emits its first list.
            badgeText.visibility = View.GONE

            actionView.setOnClickListener {
                Navigation.findNavController(view)
                    .navigate(R.id.nav_notification_fragment)
            }
        }

        // Observe the unread notification count
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return, so
            // the badge is refreshed from the latest list each time the screen becomes visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notificationViewModel.getUnReadNotifications().collect {
                    // The badge shows the list size, so three unread items show "3" and an empty
                    // list hides the badge.
                    if (it.isNotEmpty()){
                        notificationItem?.actionView?.let { actionView ->
                            val badgeText = actionView.findViewById<TextView>(R.id.notification_badge)
                            badgeText.visibility = View.VISIBLE
                            badgeText.text = it.size.toString()
                        }
                    }else{
                        notificationItem?.actionView?.let { actionView ->
                            val badgeText = actionView.findViewById<TextView>(R.id.notification_badge)
                            badgeText.visibility = View.GONE
                        }
                    }
                }
            }
        }
        

        // Replaces any listener set earlier on the shared toolbar; true marks the item as handled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_logout -> showLogoutConfirmationDialog(view)
                R.id.action_notification -> Navigation.findNavController(view)
                    .navigate(R.id.nav_notification_fragment)
                R.id.privacy -> {
                    val action = MainFragmentDirections.actionWebview("privacy")
                    Navigation.findNavController(view).navigate(action)
                }
                R.id.terms -> {
                    val action = MainFragmentDirections.actionWebview("terms")
                    Navigation.findNavController(view).navigate(action)
                }
                R.id.action_deleteAccount -> Navigation.findNavController(view)
                    .navigate(R.id.action_main_to_delete_account)

                else -> return@setOnMenuItemClickListener super.onOptionsItemSelected(it)
            }
            true
        }
        // Must run before the preference reads below and before logout or the push update use it.
        sharedPreference = MySharedPreference(requireContext())

        // Registration runs each time this view is created.
        pushyNotificationRegister.registerForPushNotifications()



        btnVisitorAccess = view.findViewById(R.id.btnVisitorAccess)
        visitorName = view.findViewById(R.id.name)
        logo = view.findViewById(R.id.appLogo)

        // Reads values stored under these keys; a null name leaves the greeting text from the
        // layout unchanged.
        val name = sharedPreference?.getString("memberName")
        val siteLogo = sharedPreference?.getString("siteLogo")

        // A stored logo is loaded by Glide; with none, the bundled drawable is shown.
        if (siteLogo != null) {
            Glide.with(requireActivity())
                .load(siteLogo)
                .into(logo)
        }else{
            logo.setImageResource(R.drawable.pelvazo)
        }
        if (name != null) {
            visitorName.text = getString(R.string.welcome_name, name)
        }

        btnVisitorAccess.setOnClickListener {
            Navigation.findNavController(view)
                .navigate(R.id.nav_create_code_fragment)
        }

        notificationViewModel.getAllNotifications().observe(viewLifecycleOwner) { notifications ->
           if (notifications.size>Config.NOTIFICATION_COUNTER&&notifications !=null){

           }
            // Each emission overwrites the global counter with the current total, so five
            // notifications set it to 5; the comparison above sees the previous total from before
            // this overwrite.
            Config.NOTIFICATION_COUNTER = notifications.size

        }

        // Loading shows nothing; success and error only write to the log and leave the UI
        // unchanged.
        pushyViewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    Log.d("PushyViewModel", "Pushy ID updated successfully: ${result.data}")
                }
                is Resource.Error -> {
                    Log.e("PushyViewModel", "Error updating Pushy ID: ${result.message}")
                }
            }
        }

    }

    /**
     * Yes wipes every stored preference, including the JWT and member name, opens HomeActivity,
     * then finishes this activity so back cannot return to the signed-in screen.
     */
    private fun showLogoutConfirmationDialog(view: View) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Action!")
            .setMessage("Are you sure you want to logout?")
            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("Yes") { _, _ ->
                sharedPreference?.clear()
                startActivity(Intent(requireActivity(), HomeActivity::class.java))
                requireActivity().finish()
            }
            .show()
    }

    private fun registerForPushNotifications() {

        // Pushy.register performs blocking network work, so it runs on the IO dispatcher; any
        // exception is caught and logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val registrationID = Pushy.register(requireActivity())
                // The server is contacted only when the new ID differs from the cached
                // Config.PUSHY_ID.
                if (registrationID != Config.PUSHY_ID) {
                    updatePushyIdOnServer(registrationID)
                }
            } catch (e: Exception) {
                Log.e("PushNotificationRegister", "Error during Pushy registration: ${e.message}")
            }
        }
    }

    private fun updatePushyIdOnServer(registrationID: String) {
        try {
            val jwt = sharedPreference?.getString("JWT")
            // Builds the Authorization value from the stored JWT.
            val jwtToken = "Bearer $jwt"

            // Update the Pushy ID via ViewModel
            pushyViewModel.setPushyId(jwtToken, registrationID)

            // Update the local configuration
            Config.PUSHY_ID = registrationID
        } catch (e: Exception) {
            Log.e("TAG", "Failed to update Pushy ID: ${e.message}")
        }
    }

}
