/*
 * Marks only the keyboard's search action as consumed. Returning false for any other actionId lets
 * the system handle that action as usual.
 */
package cn.belribex.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CitySearchActionListener implements TextView.OnEditorActionListener {

    final ChooseCityActivity activity;

    CitySearchActionListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return (actionId == EditorInfo.IME_ACTION_SEARCH);
    }
}
