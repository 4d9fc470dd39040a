/*
 * Base for every chat row type, covering layout inflation, holder creation and shared image
 * loading. The adapter must call init first, because context, parent and adapter are lateinit and
 * throw if read before it. getViewHolder then inflates the subclass's layout through data binding
 * and pairs it with this row in a ConversationViewHolder. Subclasses supply the layout id and fill
 * the binding in bindData.
 */
package com.oblarel.mxmxinli.chat.chatrow

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.base.appfragment.utils.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.oblarel.mxmxinli.chat.adapter.ConversationAdapter
import com.oblarel.mxmxinli.chat.adapter.ConversationViewHolder
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean

abstract class ConversationChatRow {

    lateinit var context: Context
    lateinit var parent: ViewGroup
    lateinit var adapter: ConversationAdapter

    abstract fun getChatRowLayoutId(): Int

    abstract fun initView(viewDataBinding: ViewDataBinding)

    abstract fun bindData(binding: ViewDataBinding, item: ConversationItemBean, position: Int)

    fun init(parent: ViewGroup, adapter: ConversationAdapter) {
        this.context = parent.context
        this.parent = parent
        this.adapter = adapter
    }

    private fun getViewByLayoutId(layoutId: Int): ViewDataBinding {
        // The layout is inflated against parent for its layout params but not attached, leaving
        // attachment to the list.
        return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false)
    }

    /**
     * itemType is not read; the layout comes from getChatRowLayoutId alone.
     */
    fun getViewHolder(itemType: Int): ConversationViewHolder {
        return ConversationViewHolder(getViewByLayoutId(getChatRowLayoutId()), this)
    }


    protected fun loadAvatar(imageAvatar: ImageView, url: String?, defaultIcon: Int) {
        // Avatars are a 30 dp circle.
        loadCirclePic(imageAvatar, url, defaultIcon, UiUtils.dip2px(context, 30))
    }

    /**
     * 加载圆形图片
     *
     * @param imageAvatar 图片载体
     * @param url         图片路径
     * @param defaultIcon 图片加载异常 显示图
     * @param diam        图片大小 直接设置一个值
     */
    protected fun loadCirclePic(imageAvatar: ImageView, url: String?, defaultIcon: Int, diam: Int) {
        // 加载圆形图片
        Glide.with(context)
                .load(url)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .centerCrop()
                .override(diam, diam)
                .placeholder(defaultIcon)//设置图片加载状态中使用的默认图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : BitmapImageViewTarget(imageAvatar) {
                    // The bitmap, cropped to a diam by diam square, is wrapped in a drawable
                    // marked circular, so a square source shows as a full circle.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                        circularBitmapDrawable.isCircular = true
                        imageAvatar.setImageDrawable(circularBitmapDrawable)
                    }
                })
    }
}
