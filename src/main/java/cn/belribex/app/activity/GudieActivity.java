/*
 * Shows the first-run guide pages in a GuideScrollLayout with a row of indicator dots, one per
 * page. Page changes reported through OnGuidePageListener move the disabled state, which marks the
 * current page, from the old dot to the new one. The enter button stores "isFirst" as false and
 * opens MainActivity, and the activity also finishes itself whenever it is stopped.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.belribex.app.R;
import cn.belribex.app.view.GuideScrollLayout;
import cn.belribex.app.view.OnGuidePageListener;
import app.util.PreferenceHelper;

public class GudieActivity extends BaseActivity implements View.OnClickListener,
        OnGuidePageListener {

    private GuideScrollLayout guideLayout;
    private LinearLayout dotLayout;
    private int currentIndex;
    private ImageView[] dots;
    private int dotCount;
    private Button enterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        initViews();
    }

    private void initViews() {
        guideLayout = (GuideScrollLayout) findViewById(R.id.id_guide_scrolllayout);
        dotLayout = (LinearLayout) findViewById(R.id.id_start_layout);
        // The dot count comes from the number of pages, so dotLayout must hold at least that many
        // ImageView children; otherwise getChildAt returns null.
        dotCount = guideLayout.getChildCount();
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setTag(i);
        }
        currentIndex = 0;
        // A disabled dot marks the current page, and page 0 starts as current.
        dots[currentIndex].setEnabled(false);
        guideLayout.setOnGuidePageListener(this);
        enterButton = (Button) findViewById(R.id.enter_btn);
        enterButton.setOnClickListener(this);
    }

    @Override
    public void onScrollFinished() {
    }

    @Override
    public void onPageSelected(int index) {
        setCurrentDot(index);
    }

    private void setCurrentDot(int position) {
        // Negative indexes are ignored; any other index must be below dotCount.
        if (position < 0) {
            return;
        }
        dots[currentIndex].setEnabled(true);
        dots[position].setEnabled(false);
        currentIndex = position;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop removes the guide once another screen covers it, so back navigation
        // does not return to it.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only enterButton is registered with this listener, so every click here means leaving the
        // guide.
        new PreferenceHelper(this).commitBoolean("isFirst", false);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
