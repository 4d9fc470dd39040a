/*
 * Shows meditation items as ViewPager pages with a row of dots and a red dot that tracks the
 * current page, and drives playback by posting PlayRecordBean and MeditationItemBean events on
 * EventBus. init injects the route extras, registers for events, asks the view model for the list
 * and the description, then observes one LiveData for both results. A list result builds the pages
 * and dots, installs the adapter and moves to the preferred item, starting it when isPlay was
 * passed. Page taps, onResume and onDestroyEvent each post a PlayRecordBean bound to the shared
 * tvRecordTime, seekBar and ivPlay views. The methods share state through meditationItemBean,
 * meditationListBean, mPageViewList, position and mPointDis.
 */
package com.oblarel.mxmxinli.mine.meditation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.base.appfragment.thirdcode.glide.GlideUtils
import com.base.appfragment.utils.SharedPreferencesUtils
import com.base.appfragment.utils.UiUtils
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.PlayRecordBean
import com.oblarel.mxmxinli.databinding.ActivityMeditationMainBinding
import com.tp.common.base.BaseActivity
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import java.util.ArrayList

class MeditationMainActivity : BaseActivity() {
    /**
     * Set from the "isPlay" extra; when true, the first list result auto-starts the preferred
     * item, then the flag is cleared so this happens once.
     */
    @JvmField
    var isPlay: Boolean = false

    /**
     * Set from the "backTipsStr" extra and passed to setBackTips only when non-null.
     */
    @JvmField
    var backTipsStr:String? = null

    protected lateinit var binding: ActivityMeditationMainBinding
    /**
     * One inflated page per list entry, in responseData order; GuideAdapter serves pages from it
     * by index.
     */
    private var mPageViewList: ArrayList<View>? = null

    /**
     * The selected item, replaced by cover or play taps, incoming events and the preferred entry
     * of a list result; every PlayRecordBean built here takes its id, voice, duration and repeats
     * from it.
     */
    @JvmField
    var meditationItemBean: MeditationItemBean? = null
    @JvmField
    var meditationListBean: MeditationListBean? = null
    /**
     * Created on first access in init and scoped to this activity.
     */
    protected val viewModel: MeditationViewModel by lazy {
        ViewModelProviders.of(this).get(MeditationViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_meditation_main
    }

    /**
     * Only the list icon is handled; it opens the list screen carrying the current list and item
     * as objects.
     */
    override fun onClickEvent(v: View?) {
        when (v!!.id) {
            R.id.iv_list -> ARouter.getInstance()
                .build("/mine/MeditationListActivity")
                .withObject("meditationListBean", meditationListBean)
                .withObject("meditationItemBean", meditationItemBean)
                .navigation()
        }
    }


    /**
     * Order matters: inject must run before backTipsStr is read, and binding must be assigned
     * before subscribeToModel, whose observer writes to it.
     */
    override fun init(viewDataBinding: ViewDataBinding?) {
        ARouter.getInstance().inject(this)
        //全屏
        fullScreen(this)
        //透明虚拟键
        hideNavKey(this)
        backTipsStr?.let { setBackTips(it) }
        // Paired with unregister in onDestroyEvent; onEventBus also receives the
        // MeditationItemBean events this activity posts itself.
        EventBus.getDefault().register(this)
        binding = viewDataBinding as ActivityMeditationMainBinding
        viewModel.getMeditationList()
        viewModel.getMeditationDescription()
        subscribeToModel()
    }

    override fun onDestroyEvent() {
        EventBus.getDefault().unregister(this)
        //释放资源
        if (meditationItemBean != null) {
            // Unregistering came first, so this final post is not delivered back here; it carries
            // isMakeStop and the shared playback views, and is skipped when no item was chosen.
            val bean = PlayRecordBean()
            bean.isMakeStop = true
            bean.id = meditationItemBean!!.id.toString()
            bean.voiceUrl = meditationItemBean!!.voice.toString()
            bean.tvRecordTime = binding.tvRecordTime
            bean.seekBar = binding.seekBar
            bean.ivRecord = binding.ivPlay
            bean.duration = if (meditationItemBean != null) meditationItemBean!!.duration else null
            bean.repeats = if (meditationItemBean != null) meditationItemBean!!.repeats else null
            EventBus.getDefault().post(bean)
        }
    }

    /**
     * Runs on the main thread because it changes views. It looks up the entry whose id equals the
     * event's id, moves the pager there and hides that page's play overlay while the item is
     * playing, showing it otherwise. It relies on a list result having arrived, since
     * meditationListBean and mPageViewList are dereferenced.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventBus(meditationItemBean: MeditationItemBean) {
        this.meditationItemBean = meditationItemBean
        for (i in 0 until meditationListBean!!.responseData!!.size) {
            // Each match updates position, so with duplicate ids the last match decides the page
            // shown.
            if (meditationListBean!!.responseData!![i].id!! == meditationItemBean.id) {
                position = i
                binding.vpGuide.currentItem = position
                val view = mPageViewList!![position]
                if (meditationItemBean != null && meditationItemBean.isPlaying) {
                    view.findViewById<RelativeLayout>(R.id.iv_play1).visibility = View.GONE
                } else {
                    view.findViewById<RelativeLayout>(R.id.iv_play1).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts the current item flagged isSetView with the shared playback views;
        // nothing is posted before an item is chosen.
        if (meditationItemBean != null) {
            val bean = PlayRecordBean()
            bean.isSetView = true
            bean.id = meditationItemBean!!.id.toString()
            bean.voiceUrl = meditationItemBean!!.voice.toString()
            bean.tvRecordTime = binding.tvRecordTime
            bean.seekBar = binding.seekBar
            bean.ivRecord = binding.ivPlay
            bean.duration = if (meditationItemBean != null) meditationItemBean!!.duration else null
            bean.repeats = if (meditationItemBean != null) meditationItemBean!!.repeats else null
            EventBus.getDefault().post(bean)
        }
    }

    /**
     * 订阅信息
     */
    private fun subscribeToModel() {
        // One LiveData carries both result types, told apart by runtime type; values of any other
        // type are ignored.
        viewModel.liveObservableData.observe(this, Observer { value ->
            if (value is MeditationListBean) {
                //列表
                meditationListBean = value
                // Must run before the adapter is set, because instantiateItem reads mPageViewList
                // that initData fills.
                initData()
                // Written after initData, so the tv_click_play hint is blanked only on pages built
                // by later list results.
                SharedPreferencesUtils.setBoolean(mContext, "isnotFrist", true)
                val adapter = GuideAdapter()
                binding.vpGuide.adapter = adapter
                // Dot spacing is known only after layout. The listener removes itself so it runs
                // once, then places the red dot on the current page. With fewer than two dots the
                // spacing is 0.
                binding.ivRed.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.ivRed.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        // Example: child 0 at left 0 and child 1 at left 64 give mPointDis 64, so
                        // position 2 puts the red dot at 128 px.
                        mPointDis = (binding.llContainer.getChildAt(1)?.left ?: 0) - (binding.llContainer.getChildAt(0)?.left ?: 0)
                        val leftMargin = position * mPointDis
                        val params = binding.ivRed.layoutParams as RelativeLayout.LayoutParams
                        params.leftMargin = leftMargin
                        binding.ivRed.layoutParams = params
                        println("距离：$mPointDis")
                    }
                })
                binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // Red dot follows the swipe. Example: mPointDis 60, position 1, offset 0.5
                    // gives 60 + 30 = 90 px.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { // 更新小红点距离
                        val leftMargin =
                            mPointDis * position + (mPointDis * positionOffset).toInt()
                        val params = binding.ivRed.layoutParams as RelativeLayout.LayoutParams
                        params.leftMargin = leftMargin
                        binding.ivRed.layoutParams = params
                    }

                    override fun onPageSelected(position: Int) {
                        println("position:$position")
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        println("state:$state")
                    }
                })
                // Scans every entry; if several are preferred, the last one sets
                // meditationItemBean and position.
                for ((i, bean) in value.responseData!!.withIndex()) {
                    if (bean.preferred) {
                        meditationItemBean = bean
                        // Marks the item playing and posts a PlayRecordBean and then the item
                        // itself; the item comes back through onEventBus, which hides its page's
                        // play overlay.
                        if (isPlay && bean != null) {
                            isPlay = false
                            bean.isPlaying = true
                            val playBean = PlayRecordBean()
                            playBean.id = bean.id.toString()
                            playBean.voiceUrl = bean.voice.toString()
                            playBean.tvRecordTime = binding.tvRecordTime
                            playBean.seekBar = binding.seekBar
                            playBean.ivRecord = binding.ivPlay
                            playBean.duration = bean.duration
                            playBean.repeats = bean.repeats
                            EventBus.getDefault().post(playBean)
                            EventBus.getDefault().post(bean)
                        }
                        // Set before layout so the one-time layout listener places the red dot on
                        // this page.
                        position = i
                        binding.vpGuide.currentItem = position
                    }
                }
            } else if (value is DescriptionBean) {
                //描述
                binding.descriptionBean = value
            }
        })
    }

    /**
     * The page view itself is the key object, so isViewFromObject compares by identity.
     */
    inner class GuideAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return meditationListBean!!.responseData!!.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Adds the stored page for this index and returns that same view as its key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View? = if (mPageViewList != null) mPageViewList!![position] else null
            container.addView(view)
            return view!!
        }

        /**
         * Only detaches the view; it stays in mPageViewList and is added again when the page comes
         * back.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    protected fun initData() {
        // Starts a new page list, then for each entry creates one page and appends one indicator
        // dot to llContainer.
        mPageViewList = ArrayList()
        for (i in 0 until meditationListBean!!.responseData!!.size) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.medit_item_view, null)
            val ivCover = itemView.findViewById<ImageView>(R.id.tv_cover)
            // The listener captures i, so a cover tap selects entry i, marks it not playing, shows
            // its play overlay and posts a PlayRecordBean flagged isMakeStop.
            ivCover.setOnClickListener {
                meditationItemBean = meditationListBean!!.responseData?.get(i)
                meditationItemBean!!.isPlaying = false
                itemView.findViewById<RelativeLayout>(R.id.iv_play1).visibility = View.VISIBLE
                val bean = PlayRecordBean()
                bean.isMakeStop = true
                bean.id = meditationItemBean!!.id.toString()
                bean.voiceUrl = meditationItemBean!!.voice.toString()
                bean.tvRecordTime = binding.tvRecordTime
                bean.seekBar = binding.seekBar
                bean.ivRecord = binding.ivPlay
                bean.duration = if (meditationItemBean != null) meditationItemBean!!.duration else null
                bean.repeats = if (meditationItemBean != null) meditationItemBean!!.repeats else null
                EventBus.getDefault().post(bean)
            }
            // A play tap hides the overlay, selects entry i as playing, posts a PlayRecordBean
            // without isMakeStop, then posts the item, which onEventBus receives and keeps the
            // overlay hidden.
            itemView.findViewById<RelativeLayout>(R.id.iv_play1).setOnClickListener {
                itemView.findViewById<RelativeLayout>(R.id.iv_play1).visibility = View.GONE
                meditationItemBean = meditationListBean!!.responseData?.get(i)
                meditationItemBean!!.isPlaying = true
                val bean = PlayRecordBean()
                bean.id = meditationItemBean!!.id.toString()
                bean.voiceUrl = meditationItemBean!!.voice.toString()
                bean.tvRecordTime = binding.tvRecordTime
                bean.seekBar = binding.seekBar
                bean.ivRecord = binding.ivPlay
                bean.duration = if (meditationItemBean != null) meditationItemBean!!.duration else null
                bean.repeats = if (meditationItemBean != null) meditationItemBean!!.repeats else null
                EventBus.getDefault().post(bean)
                EventBus.getDefault().post(meditationItemBean)
            }
            // The flag is set once any list has loaded, so the hint text remains only on pages
            // from the first load.
            if (SharedPreferencesUtils.getBoolean(mContext, "isnotFrist")) {
                itemView.findViewById<TextView>(R.id.tv_click_play).text = ""
            }
            GlideUtils.loadImageView(mContext, meditationListBean!!.responseData?.get(i)!!.cover, ivCover)
            mPageViewList!!.add(itemView)
            val point = ImageView(this)
            point.setImageResource(R.drawable.shape_point1)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only gaps between dots get 16dp, so mPointDis equals dot width plus that margin.
            if (i > 0) {
                params.leftMargin = UiUtils.dip2px(mContext, 16)
            }
            point.layoutParams = params
            binding.llContainer.addView(point)
        }
    }

    /**
     * Pixel distance between neighbouring dots, measured once after layout; it stays 0 until then,
     * so scrolling earlier keeps the red dot at margin 0.
     */
    @JvmField
    var mPointDis = 0
    /**
     * Pager index of the selected item, shared by the layout listener, onEventBus and the
     * preferred-item scan.
     */
    @JvmField
    var position = 0
}
