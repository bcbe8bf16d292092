package bridetix.technology.rru.base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动的ViewPager.
 *
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The pager takes no touches away from its children, and handles none itself below.
        return false;//禁止滑动
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
