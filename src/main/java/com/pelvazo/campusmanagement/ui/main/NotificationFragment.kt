/*
 * Shows the notifications from the activity-scoped NotificationViewModel and marks unread ones as
 * read. Each emission of getAllNotifications, observed for the view's lifetime, replaces the
 * adapter's list. It then writes back a copy of every unread item with isRead set. An emission
 * whose items are all read launches no writes.
 */
package com.pelvazo.campusmanagement.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.adapter.NotificationAdapter
import com.pelvazo.campusmanagement.viewModel.NotificationViewModel
import kotlinx.coroutines.launch

/**
 * The stored push notifications, newest first; what is shown here counts as read.
 */
class NotificationFragment : Fragment() {
    private val notificationViewModel: NotificationViewModel by activityViewModels()
    /**
     * Created with the fragment, so the same adapter is reused when only the view is recreated.
     */
    private val adapter = NotificationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setBackArrow()
        (activity as MainActivity).unsetMenu()

        val recyclerView = view.findViewById<RecyclerView>(R.id.rvNotification)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Observed with the view lifecycle, so a recreated view does not leave an old observer
        // behind.
        notificationViewModel.getAllNotifications().observe(viewLifecycleOwner) { notifications ->
            adapter.setNotifications(notifications)
            // In the activity's view model scope, so leaving the screen doesn't cancel it.
            notificationViewModel.viewModelScope.launch {
                notifications.filter { !it.isRead }.forEach {
                    // copy changes only isRead and keeps every other field of the stored
                    // notification.
                    notificationViewModel.updateNotification(it.copy(isRead = true))
                }
            }
        }
    }
}
