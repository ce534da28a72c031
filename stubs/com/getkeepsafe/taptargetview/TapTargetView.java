// Stand-in for the TapTargetView library (its release here needs androidx): a full-size coach
// mark over the activity's decor view with a ring around the target and the title and
// description as TextViews; a tap on it calls the listener's onTargetClick.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapTargetView extends FrameLayout {
    private final TapTarget target;
    private final LinearLayout texts;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final float radius;

    /**
     * The library's Listener also offers callbacks such as onTargetCancel and onTargetDismissed.
     * This one has only onTargetClick, so a tap outside the target is never reported as a cancel.
     */
    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss();
        }
    }

    private TapTargetView(Activity activity, TapTarget target, final Listener listener) {
        super(activity);
        this.target = target;
        setWillNotDraw(false);
        int outer = ContextCompat.getColor(activity, target.outerCircleColor);
        // The library paints this colour in an animated outer circle around the target; here it
        // fills the whole overlay, with no animation.
        setBackgroundColor(Color.argb((int) (target.outerCircleAlpha * 255), Color.red(outer), Color.green(outer), Color.blue(outer)));
        ringPaint.setColor(ContextCompat.getColor(activity, target.targetCircleColor));
        ringPaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStrokeWidth(4 * density);
        radius = target.targetRadius * density;

        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * density);
        texts.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(target.title);
        title.setTextSize(target.titleTextSize);
        title.setTextColor(ContextCompat.getColor(activity, target.textColor));
        if (target.titleTypeface != null) {
            title.setTypeface(target.titleTypeface);
        }
        TextView description = new TextView(activity);
        description.setText(target.description);
        description.setTextSize(target.descriptionTextSize);
        description.setTextColor(ContextCompat.getColor(activity, target.descriptionTextColor != 0 ? target.descriptionTextColor : target.textColor));
        texts.addView(title);
        texts.addView(description);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTargetClick(TapTargetView.this);
            }
        });
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    // Centre of the target in this view's coordinates, or the view's centre when there is none.
    private float[] targetCenter() {
        if (target.view == null) {
            return new float[]{getWidth() / 2f, getHeight() / 2f};
        }
        target.view.getLocationInWindow(location);
        float x = location[0] + target.view.getWidth() / 2f;
        float y = location[1] + target.view.getHeight() / 2f;
        getLocationInWindow(location);
        return new float[]{x - location[0], y - location[1]};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float cy = targetCenter()[1];
        texts.setY(cy < getHeight() / 2f ? cy + radius : Math.max(0, cy - radius - texts.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target.view != null) {
            float[] c = targetCenter();
            // The library fills the target circle with targetCircleColor; this stub only strokes a
            // 4 dp ring in it.
            canvas.drawCircle(c[0], c[1], radius, ringPaint);
        }
    }
}
