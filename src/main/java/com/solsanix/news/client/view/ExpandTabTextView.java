/*
 * Shows a block of HTML text that starts collapsed to three lines and can be expanded to its full
 * height with a half-second height animation. The two-argument constructor inflates text_expand;
 * onFinishInflate then finds the text and both arrow icons, enlarges the line height and sets the
 * collapsed height. setText adjusts inline styles for the current theme, renders the HTML and
 * schedules a check that hides the expand arrow when the text fits. Clicking an icon flips
 * expanded and animates the TextView between the collapsed and full heights.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;

public class ExpandTabTextView extends LinearLayout implements View.OnClickListener {
    private TextView textView;
    private Context context;
    /**
     * Lines shown while collapsed; also the line count above which the expand arrow is shown.
     */
    private int collapsedLines = 3;
    private ImageView expandIcon;
    private ImageView collapseIcon;
    private boolean expanded = false;

    public ExpandTabTextView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context, which setText(int) uses, and inflates the layout
     * as a child of this view.
     */
    public ExpandTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.text_expand, this, true);
    }

    public void setText(int id) {
        setText(context.getResources().getString(id));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_arrow) {
            expanded = !expanded;
            textView.clearAnimation();
            // The height is read after clearAnimation, so a toggle during a running animation
            // starts from the height reached so far.
            final int startHeight = textView.getHeight();
            final int distance;
            if (expanded) {
                // Full height is lineHeight × lineCount plus 2 px per line. With a line height of
                // 80, 6 lines and a start of 246 (3 × 80 + 6), the target is 492 and the distance
                // is 246.
                distance = textView.getLineHeight() * textView.getLineCount() - startHeight + 2 * textView.getLineCount();
                collapseIcon.setVisibility(VISIBLE);
                expandIcon.setVisibility(GONE);
            } else {
                distance = textView.getLineHeight() * collapsedLines - startHeight + 2 * collapsedLines;
                expandIcon.setVisibility(VISIBLE);
                collapseIcon.setVisibility(GONE);
            }
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Called each frame with interpolatedTime from 0 to 1, so the last frame
                    // leaves the height at startHeight + distance.
                    textView.setHeight((int) (startHeight + distance * interpolatedTime));
                }
            };
            animation.setDuration(500);
            textView.startAnimation(animation);
        } else if (v.getId() == R.id.ic_collased) {
            // This branch always animates to the collapsed height, whatever the flag held before.
            expanded = !expanded;
            textView.clearAnimation();
            final int startHeight = textView.getHeight();
            final int distance = textView.getLineHeight() * collapsedLines - startHeight + 2 * collapsedLines;
            expandIcon.setVisibility(VISIBLE);
            collapseIcon.setVisibility(GONE);

            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    textView.setHeight((int) (startHeight + distance * interpolatedTime));
                }
            };
            animation.setDuration(500);
            textView.startAnimation(animation);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RelativeLayout content = findViewById(R.id.ll_content);
        expandIcon = findViewById(R.id.ic_arrow);
        collapseIcon = findViewById(R.id.ic_collased);
        expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.expand_arrow));
        expandIcon.setOnClickListener(this);
        collapseIcon.setOnClickListener(this);
        textView = findViewById(R.id.text_view);
        // setLineHeight needs API 28, hence the @RequiresApi annotation on this method. The extra
        // 35 px is kept by every later height calculation, because they all read getLineHeight.
        textView.setLineHeight(textView.getLineHeight() + 35);

        checkExpandIcon();
        // getLineHeight here already includes the +35 from above. With a resulting line height L,
        // the starting height is 3 × L + 6, matching the collapse target.
        textView.setHeight(collapsedLines * textView.getLineHeight() + 2 * collapsedLines);
    }

    public void setText(String text) {
        if(SettingDBHelper.getIsNightTheme()){
            // Night theme swaps the inline text colour for a light one, day theme for a darker
            // one; both strip "background-color:" and "white;" and scale 18px to 27px.
            textView.setText(text.replace("color:#4c4c4c", "color:#d5d5d5").replace("background-color:", "").replace("white;", "").replace("18px","27px"));
        }else{
            textView.setText(text.replace("color:#4c4c4c", "color:#191919").replace("background-color:", "").replace("white;", "").replace("18px","27px"));
        }



        // The first setText stores the edited string as plain text; it is read back here and
        // rendered as HTML.
        textView.setText(Html.fromHtml(textView.getText().toString()));
        checkExpandIcon();
    }

    /**
     * After the next layout, shows the expand arrow only when the collapsed text wraps to more
     * than collapsedLines lines. Runs once per call: on inflation and on each setText.
     */
    private void checkExpandIcon() {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself before acting, so each call checks only the
                        // next layout.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (!expanded) {
                            expandIcon.setVisibility(textView.getLineCount() <= collapsedLines ? GONE : VISIBLE);
                        }
                    }
                });
        textView.requestLayout();
    }
}
