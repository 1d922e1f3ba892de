package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordSourceCompat {
	/**
	 * paramInt is the id of a virtual descendant inside paramView, not a view id.
	 */
	public static void setSourceWithVirtualId(Object paramObject,
			View paramView, int paramInt) {
		((AccessibilityRecord) paramObject).setSource(paramView, paramInt);
	}
}
