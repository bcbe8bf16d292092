package bridetix.technology.rru.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import bridetix.technology.rru.R;

/**
 * The title bar of each screen: a back control on the left (hidden until setLeft), the title, and
 * a slot on the right. Its children are built here, so it needs no layout of its own.
 */
public class HeaderView extends LinearLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private FrameLayout flRight;
    private int barHeight;
    private int mainColor;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        barHeight = Utils.dp2px(context, 56);
        mainColor = ContextCompat.getColor(context, R.color.colorPrimary);
        int padding = Utils.dp2px(context, 8);
        setPadding(padding, 0, padding, 0);
        // A background set in the layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(mainColor);
        }

        tvBack = new TextView(context);
        tvBack.setText("<");
        tvBack.setContentDescription("Back");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvBack.setTypeface(Typeface.DEFAULT_BOLD);
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setMinWidth(Utils.dp2px(context, 40));
        tvBack.setVisibility(GONE);
        addView(tvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setPadding(padding, 0, padding, 0);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        flRight = new FrameLayout(context);
        addView(flRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        updateBackColor();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Keeps the back control readable: main colour on a light bar, white on a dark one.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        updateBackColor();
    }

    private void updateBackColor() {
        if (tvBack == null) {
            return;
        }
        Drawable background = getBackground();
        boolean light = background instanceof ColorDrawable
                && ColorUtils.calculateLuminance(((ColorDrawable) background).getColor()) > 0.5;
        tvBack.setTextColor(light ? mainColor : Color.WHITE);
    }

    /**
     * Shows the back control; a tap runs the listener.
     */
    public void setLeft(View.OnClickListener listener) {
        tvBack.setVisibility(VISIBLE);
        tvBack.setOnClickListener(listener);
    }

    /**
     * A white title, for the coloured bar.
     */
    public void setTitle(String title) {
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(title);
    }

    /**
     * A title in the main colour, for screens that make the bar white.
     */
    public void setTitle_Main_Color(String title) {
        tvTitle.setTextColor(mainColor);
        tvBack.setTextColor(mainColor);
        tvTitle.setText(title);
    }

    /**
     * Puts the view in the right slot, in place of any earlier one.
     */
    public void setRightCustomView(View view) {
        flRight.removeAllViews();
        if (view != null) {
            flRight.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
    }
}
