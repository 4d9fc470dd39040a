/*
 * Keeps the row that built the binding beside it, so binding goes through that same row; the item
 * view is binding.root.
 */
package com.oblarel.mxmxinli.chat.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oblarel.mxmxinli.chat.chatrow.ConversationChatRow

class ConversationViewHolder(val binding: ViewDataBinding, val row: ConversationChatRow) :
    RecyclerView.ViewHolder(binding.root)
