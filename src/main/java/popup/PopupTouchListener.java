/*
 * Dismisses a FilterPopup when a touch is released above the top edge of its content_layout, which
 * is the dimmed area.
 */
package popup;

import android.view.MotionEvent;
import android.view.View;

import cn.belribex.app.R;

class PopupTouchListener implements View.OnTouchListener {
    final FilterPopup popup;

    PopupTouchListener(FilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // getTop() is measured from content_layout's parent, while getY() is measured from
        // contentView. The comparison is only correct if content_layout is a direct child of
        // contentView.
        int contentTop = popup.contentView.findViewById(R.id.content_layout).getTop();
        int y = (int) e.getY();
        if (e.getAction() == MotionEvent.ACTION_UP && y < contentTop) {
            popup.dismiss();
        }

        // Returning true consumes every touch on contentView, including those that do not dismiss.
        return true;
    }
}
