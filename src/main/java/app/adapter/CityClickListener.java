package app.adapter;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener with the position it was bound to.
 */
class CityClickListener implements View.OnClickListener {
    final CityAdapter adapter;
    private final int position;

    CityClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; without one the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onPick(position);
        }
    }
}
