/*
 * Keeps NeighborhoodActivity's navigation strip in step with its ViewPager. When a page is
 * selected, the previous nav view returns to the neighbor_nav colour and its unselected state. The
 * nav view at the same index becomes selectedNav in headcolor, the strip scrolls to one end, and
 * the fragment at that index refreshes. navViews and feedFragments must be indexed like the
 * pager's pages.
 */
package cn.belribex.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.belribex.app.R;

class NeighborhoodPageListener implements ViewPager.OnPageChangeListener {
    final NeighborhoodActivity activity;

    NeighborhoodPageListener(NeighborhoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if(activity.selectedNav!=null){
            activity.selectedNav.setTitleColor(activity.getResources().getColor(R.color.neighbor_nav));
            activity.selectedNav.setUnselected(true);
        }

        activity.selectedNav = activity.navViews[position];
        activity.navViews[position].setTitleColor(activity.getResources().getColor(R.color.headcolor));
        activity.navViews[position].setUnselected(false);

        // Pages 0 to 2 scroll the strip fully left and pages 3 onward fully right; selecting page
        // 4, for example, shows the right end.
        if(position<=2){
            activity.navScroll.fullScroll(View.FOCUS_LEFT);
        }else{
            activity.navScroll.fullScroll(View.FOCUS_RIGHT);
        }
        //刷新帖子
        activity.feedFragments.get(position).refresh();
    }
}
