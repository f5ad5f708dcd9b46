/*
 * Shows a list of strings in a RecyclerView, one text row per entry, in list order.
 */
package com.dalveren.filepreview.text

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.databinding.ItemTextLineBinding

class TextLineAdapter(
    private val lines: List<String>
) : RecyclerView.Adapter<TextLineAdapter.TextLineHolder>() {

    /**
     * Holds the inflated row binding so that binding on reuse only replaces the text.
     */
    class TextLineHolder(
        private val binding: ItemTextLineBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindText(text: String) {
            binding.textView.text = text
        }
    }

    override fun getItemCount(): Int = lines.size

    override fun onBindViewHolder(holder: TextLineHolder, position: Int) {
        holder.bindText(lines[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextLineHolder {
        // The row is not attached to parent here, because RecyclerView adds item views itself.
        val binding = ItemTextLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextLineHolder(binding)
    }
}
