/*
 * Loads chat images into rows and sizes each ImageView from the loaded picture. loadWithListener
 * shows the picture scaled to fill the view and caps the view's width once the picture is ready.
 * loadPicture first fetches the full-size bitmap to measure it, then sets the view's width and
 * height and loads the picture into the view. Two view tags carry state between binds:
 * R.id.tag_image_url holds the url last asked for, and the view's own id holds the url last
 * loaded. Tapping a picture opens a browser over every image message in the adapter.
 */
package com.oblarel.mxmxinli.chat.chatrow

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import com.base.appfragment.utils.ScreenUtil
import com.base.appfragment.utils.UiUtils
import com.base.appfragment.utils.choosepic.ImageBrowserActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean

abstract class BaseImageChatRow : ConversationChatRow() {

    fun loadWithListener(c: Context?, url: String?, imageView: ImageView?, errorImageId: Int, position: Int) {
        // errorImageId is used both while loading and on failure, and the position argument is not
        // read here.
        Glide.with(c)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<String?, GlideDrawable> {

                    /**
                     * 图片加载成功
                     */
                    override fun onResourceReady(resource: GlideDrawable, model: String?, target: Target<GlideDrawable>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        // Returning false from either callback lets Glide still put the drawable
                        // or error image into the target.
                        if (null == imageView) {
                            return false
                        }
                        if (imageView.scaleType != ImageView.ScaleType.FIT_XY) {
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                        }
                        val layoutParams = imageView.layoutParams
                        // The width cap is the screen width less 150 dp, the same bound
                        // loadPicture uses; a narrower picture leaves the width as the layout set
                        // it.
                        val width = ScreenUtil.getScreenWidth(context) - UiUtils.dip2px(context, 150)

                        if (resource.intrinsicWidth > width) {
                            layoutParams.width = width
                        }
                        imageView.layoutParams = layoutParams
                        return false
                    }

                    /**
                     * 图片加载失败
                     */
                    override fun onException(e: Exception, model: String?, target: Target<GlideDrawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .placeholder(errorImageId)
                .error(errorImageId)
                .into(imageView)
    }


    /**
     * Subclasses call this from bindData with the view's own url and adapter position.
     */
    protected fun loadPicture(url: String?, imageView: ImageView, position: Int) {
        // The url this view now shows; a late load for an earlier one is dropped.
        imageView.setTag(R.id.tag_image_url, url)
        // With no url, only the default picture is shown, and no load or click handler is set up.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.ic_tupian)
        } else {
            // The id-keyed tag is set only after a load is done, so a recycled view that last
            // showed another url is reset to the default picture first.
            val tag = imageView.getTag(imageView.getId())
            if (tag == null || tag != url) {
                imageView.setImageResource(R.drawable.ic_tupian)
            }

            // For example, on a 1080 px wide screen where 150 dp is 450 px, screenWidth is 630.
            val screenWidth = ScreenUtil.getScreenWidth(context) - UiUtils.dip2px(context, 150)
            // Posting defers the request until the view has been laid out.
            imageView.post {
                // SIZE_ORIGINAL asks Glide for the bitmap at its full size, so the real width and
                // height can be read before the view is sized.
                Glide.with(imageView.context)
                        .load(url)
                        .asBitmap()
                        .placeholder(R.drawable.ic_tupian)
                        .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                // The url check drops a result that arrives after the view was
                                // rebound to another url.
                                if (resource != null && url == imageView.getTag(R.id.tag_image_url)) {
                                    val resourceWidth = resource.getWidth()//原图宽
                                    val resourceHeight = resource.getHeight()//源图高

                                    //取最小值（resourceWidth小于screenWidth时按原图尺寸显示，否则按适应屏幕宽度显示）
                                    val orientWidth = if (resourceWidth < screenWidth) resourceWidth else screenWidth
                                    // Height keeps the picture's aspect ratio: a 1260x840 picture
                                    // with screenWidth 630 gets 630x420, and a 400x300 one stays
                                    // 400x300.
                                    val orientHeight = (orientWidth / resourceWidth.toFloat() * resourceHeight).toInt()

                                    val lp = imageView.layoutParams
                                    // Tall pictures are capped at three times the width bound: a
                                    // 630x5000 picture becomes 630x1890.
                                    val maxHeight = screenWidth * 3
                                    lp.height = if (orientHeight <= maxHeight) orientHeight else maxHeight
                                    lp.width = orientWidth
                                    imageView.layoutParams = lp

                                    // Once the view has its size, a second request loads the same
                                    // url into the view itself.
                                    Glide.with(imageView.context)
                                            .load(url)
                                            .asBitmap()
                                            .placeholder(R.drawable.ic_tupian)
                                            .into(imageView)
                                    imageView.setTag(imageView.id, url)
                                }
                            }
                        })
            }

            // The list is rebuilt on each tap, so it reflects the adapter's data at tap time, not
            // at bind time.
            imageView.setOnClickListener {
                val dataList = adapter.getDataList()
                val pList = ArrayList<String>()
                for (bean in dataList) {
                    val src = bean.src
                    // Only items of type "image" with a non-empty src are included, in adapter
                    // order.
                    if ("image" == bean.type && !TextUtils.isEmpty(src)) {
                        pList.add(src!!)
                    }
                }
                // The tapped message's src is looked up, as url may be the receive row's thumbnail;
                // one that is not among the image srcs opens the browser at the first image.
                var index = pList.indexOf(dataList[position].src)
                if (index == -1) index = 0
                if (pList.isNotEmpty()) {
                    // With no image srcs at all, a tap does nothing.
                    ImageBrowserActivity.startBrowserActivity(context, pList, index)
                }
            }
        }
    }

}
