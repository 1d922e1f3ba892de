/*
 * Click handler for NeighborhoodActivity's navigation views. Each view carries its index as an
 * Integer tag, and the indices 0 to 5 switch the activity to that page through setCurrentPage. Any
 * other tag value is ignored, and the tag must be an Integer for the cast to succeed.
 */
package cn.belribex.app.activity;

import android.view.View;

class NeighborhoodClickListener implements View.OnClickListener {
    final NeighborhoodActivity activity;

    NeighborhoodClickListener(NeighborhoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For example, a view tagged 3 selects page 3, while a tag of 6 falls to default and
        // nothing changes.
        int pos = ((Integer) view.getTag()).intValue();
        switch (pos) {
            case 0:
                activity.setCurrentPage(pos);
                break;
            case 1:
                activity.setCurrentPage(pos);
                break;
            case 2:
                activity.setCurrentPage(pos);
                break;
            case 3:
                activity.setCurrentPage(pos);
                break;
            case 4:
                activity.setCurrentPage(pos);
                break;
            case 5:
                activity.setCurrentPage(pos);
                break;

            default:
                break;
        }
    }
}
