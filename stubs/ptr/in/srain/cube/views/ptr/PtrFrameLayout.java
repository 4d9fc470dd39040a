/*
 * Stand-in for the pull-to-refresh library's frame (the fork with PtrFrameLayout.Mode is not served):
 * a pull down past a threshold at the content's top begins a refresh, a pull up at its bottom a load,
 * as the mode allows, until refreshComplete. It draws no header.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    public enum Mode { NONE, REFRESH, LOAD_MORE, BOTH }

    private Mode mode = Mode.BOTH;
    private PtrHandler handler;
    private boolean refreshing;
    private float downY;
    private final float threshold;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 48 * getResources().getDisplayMetrics().density;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > threshold / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && handler != null && !refreshing) {
            View content = getChildAt(0);
            float dy = event.getY() - downY;
            if (dy > threshold && (mode == Mode.REFRESH || mode == Mode.BOTH)
                    && handler.checkCanDoRefresh(this, content, null)) {
                refreshing = true;
                handler.onRefreshBegin(this);
            } else if (-dy > threshold && (mode == Mode.LOAD_MORE || mode == Mode.BOTH)
                    && handler instanceof PtrHandler2 && ((PtrHandler2) handler).checkCanDoLoadMore(this, content, null)) {
                refreshing = true;
                ((PtrHandler2) handler).onLoadMoreBegin(this);
            }
        }
        return true;
    }
}
