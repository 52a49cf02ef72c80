/*
 * Lists stored notification messages, or a single placeholder card when there are none.
 * getItemCount and getItemViewType agree with each other. An empty list yields one row of the
 * empty type, and otherwise there is one item row per entry. onCreateViewHolder inflates the
 * matching layout.
 */
package com.pelvazo.campusmanagement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.NotificationEntity

class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    private var notifications: List<NotificationEntity> = emptyList()

   /**
    * This is the shared base, so onCreateViewHolder can return either holder subtype.
    */
   open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    companion object  {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_EMPTY = 2
    }

    class NotificationViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The TextView is looked up once, when the holder is created, and reused on every bind.
         */
        val titleTextView: TextView = itemView.findViewById(R.id.titleMessage)
    }

    class EmptyViewHolder(itemView: View) : ViewHolder(itemView) {
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than VIEW_TYPE_ITEM gets the placeholder card.
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_card, parent, false)
                NotificationViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_card, parent, false)
                EmptyViewHolder(view)

            }

        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With an empty list the only row is the placeholder, so indexing would throw. The type
        // check also makes the smart cast safe.
        if (notifications.isNotEmpty() && holder is NotificationViewHolder) {
            val notification = notifications[position]
            holder.titleTextView.text = notification.message
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (notifications.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // For example, 0 entries gives 1 row (the placeholder) and 3 entries give 3 rows.
        return if (notifications.isEmpty()) 1 else notifications.size
    }

    fun setNotifications(notifications: List<NotificationEntity>) {
        this.notifications = notifications
        // A switch between the empty and non-empty states changes view types, so all rows are
        // rebound.
        notifyDataSetChanged()
    }
}
