/*
 * The voice row uses tp_item_voice and gives the base class its time text and play button through
 * the two getters. On each bind it passes its seek bar to loadRecord. Every method here casts the
 * binding to TpItemVoiceBinding.
 */
package com.oblarel.mxmxinli.chat.chatrow

import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.databinding.TpItemVoiceBinding

class VoiceChatRow : BaseVoiceChatRow() {

    override fun getChatRowLayoutId(): Int {
        return R.layout.tp_item_voice
    }

    override fun initView(viewDataBinding: ViewDataBinding) {
    }

    override fun getTvRecordTime(binding: ViewDataBinding) = (binding as TpItemVoiceBinding).tvRecordTime

    override fun getIvPlayRecord(binding: ViewDataBinding) = (binding as TpItemVoiceBinding).ivPlayRecord

    override fun bindData(binding: ViewDataBinding, item: ConversationItemBean, position: Int) {
        loadRecord(item, binding, (binding as TpItemVoiceBinding).seekBar)
    }
}
