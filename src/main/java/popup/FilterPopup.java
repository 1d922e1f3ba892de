/*
 * Full-screen popup with a dimmed background. It lists one button for each entry of
 * NeighborhoodActivity.TITLE_RES_IDS, starting at index 1. Every button shares the caller's click
 * listener and carries its array index as its tag, so the listener reads getTag() to learn which
 * title was picked. PopupTouchListener dismisses the popup when a touch is released above the
 * content area.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.util.AppUtil;
import cn.belribex.app.R;
import cn.belribex.app.activity.NeighborhoodActivity;

public class FilterPopup extends PopupWindow {

    private LinearLayout buttonLayout;
    private Button button;
    /**
     * This field is package-visible so that PopupTouchListener can find content_layout inside it.
     */
    View contentView;

    public FilterPopup(Activity context, View.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindowview, null);

        buttonLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                AppUtil.dpToPx(context, 30));

        // The 1 dp top margin separates the stacked buttons. All buttons share this one
        // LayoutParams object.
        lp.setMargins(0, AppUtil.dpToPx(context, 1), 0, 0);
        // Starting at 1 skips entry 0. For example, four titles give three buttons tagged 1, 2 and
        // 3, where each tag is a boxed Integer.
        for (int i = 1; i < NeighborhoodActivity.TITLE_RES_IDS.length; i++) {
            Button button = new Button(context);
            button.setText(context.getResources().getString(NeighborhoodActivity.TITLE_RES_IDS[i]));
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(15);
            button.setTag(i);
            button.setTextColor(context.getResources().getColor(R.color.headcolor));
            button.setLayoutParams(lp);
            button.setOnClickListener(listener);
            button.setBackgroundResource(R.drawable.pop_button_style);
            buttonLayout.addView(button);
        }

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Making the popup focusable lets it take key events, such as Back, away from the
        // activity.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // This is ARGB black with alpha 0xb0 (176 of 255), which dims the screen behind the
        // buttons.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setOnTouchListener(new PopupTouchListener(this));
    }
}
