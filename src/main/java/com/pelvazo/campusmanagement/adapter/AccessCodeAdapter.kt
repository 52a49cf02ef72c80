/*
 * Shows VisitorCode entries as cards in a RecyclerView. setAccessCodes swaps in a whole new list
 * and redraws every row. Each bind copies the text fields into the card and reformats the created
 * and expiry timestamps where java.time is available.
 */
package com.pelvazo.campusmanagement.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.VisitorCode
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class AccessCodeAdapter : RecyclerView.Adapter<AccessCodeAdapter.AccessCodeViewHolder>() {

    /**
     * Holds the caller's list reference as given; the list is replaced wholesale, never edited in
     * place.
     */
    private var accessCodes: List<VisitorCode> = emptyList()

    /**
     * Keeps no view references, so every bind looks up each TextView again with findViewById.
     */
    class AccessCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessCodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.access_code_card, parent, false)
        return AccessCodeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AccessCodeViewHolder, position: Int) {

        // The position is always in range because getItemCount returns this list's size.
        val visitorCode = accessCodes[position]

        holder.itemView.findViewById<TextView>(R.id.tvVisitorName).text = visitorCode.fullName
        holder.itemView.findViewById<TextView>(R.id.tvVisitorCode).text = visitorCode.code
        holder.itemView.findViewById<TextView>(R.id.tvStatusBadge).text = visitorCode.status
        holder.itemView.findViewById<TextView>(R.id.tvVisitorReason).text = visitorCode.visitReason
        holder.itemView.findViewById<TextView>(R.id.tvVisitorPhone).text = visitorCode.contactNumber

        // java.time only exists from API 26, so older devices fall back to showing the raw
        // strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // The output pattern uses an unpadded day, a short month name in the default locale
            // and a 24-hour clock without seconds.
            val outputFormatter = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm")
            
            // The input must match the pattern exactly, including seconds. Otherwise parse throws
            // DateTimeParseException during binding. For example, a value at 14:05:00 on the ninth
            // of a month is shown as "9 <month> <year>, 14:05".
            val createdDate = LocalDateTime.parse(visitorCode.createdDate, inputFormatter)
            val formattedCreatedDate = createdDate.format(outputFormatter)
            
            val expiredDate = LocalDateTime.parse(visitorCode.expiryDate, inputFormatter)
            val formattedExpiryDate = expiredDate.format(outputFormatter)
            
            holder.itemView.findViewById<TextView>(R.id.tvCreatedDate).text = formattedCreatedDate
            holder.itemView.findViewById<TextView>(R.id.tvExpireDate).text = formattedExpiryDate
        } else {
            // Fallback for older Android versions
            holder.itemView.findViewById<TextView>(R.id.tvCreatedDate).text = visitorCode.createdDate
            holder.itemView.findViewById<TextView>(R.id.tvExpireDate).text = visitorCode.expiryDate
        }

    }

    override fun getItemCount(): Int = accessCodes.size

    fun setAccessCodes(accessCodes: List<VisitorCode>) {
        this.accessCodes = accessCodes
        // Rebinds all rows without item animations, because nothing tells the view which entries
        // changed.
        notifyDataSetChanged()
    }
}
