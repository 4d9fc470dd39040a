/*
 * Each message's type picks a view type code, createRow builds the matching row object, and that
 * row supplies the view holder. The holder keeps its row, so onBindViewHolder hands the binding
 * and item back to the same row. setDataList replaces the whole list and redraws every row.
 */
package com.oblarel.mxmxinli.chat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.chat.chatrow.BulletinChatRow
import com.oblarel.mxmxinli.chat.chatrow.ConversationChatRow
import com.oblarel.mxmxinli.chat.chatrow.ImageReceiveChatRow
import com.oblarel.mxmxinli.chat.chatrow.ImageSendChatRow
import com.oblarel.mxmxinli.chat.chatrow.VideoChatRow
import com.oblarel.mxmxinli.chat.chatrow.VoiceChatRow

/** Shows each message with the row of its type. */
class ConversationAdapter : RecyclerView.Adapter<ConversationViewHolder>() {
    private val dataList = ArrayList<ConversationItemBean>()

    /**
     * Returns the backing list itself rather than a copy, so callers see later changes.
     */
    fun getDataList(): List<ConversationItemBean> = dataList

    fun setDataList(items: List<ConversationItemBean>) {
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        // image splits on send: true gives SEND_IMAGE and false gives RECEIVE_IMAGE. Any other
        // type, including notice and null, falls to NOTICE.
        return when (item.type) {
            "image" -> if (item.send) SEND_IMAGE else RECEIVE_IMAGE
            "voice" -> VOICE
            "video" -> VIDEO
            else -> NOTICE
        }
    }

    /**
     * Must stay in step with getItemViewType; NOTICE, like any unknown code, gets BulletinChatRow.
     */
    private fun createRow(viewType: Int): ConversationChatRow = when (viewType) {
        SEND_IMAGE -> ImageSendChatRow()
        RECEIVE_IMAGE -> ImageReceiveChatRow()
        VOICE -> VoiceChatRow()
        VIDEO -> VideoChatRow()
        else -> BulletinChatRow()
    }

    /**
     * The row receives the parent and this adapter before it builds the holder. initView runs once
     * per holder, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val row = createRow(viewType)
        row.init(parent, this)
        val holder = row.getViewHolder(viewType)
        row.initView(holder.binding)
        return holder
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.row.bindData(holder.binding, dataList[position], position)
    }

    companion object {
        const val NOTICE = 0
        const val SEND_IMAGE = 1
        const val RECEIVE_IMAGE = 2
        const val VOICE = 3
        const val VIDEO = 4
    }
}
