package accessibility;

import android.view.accessibility.AccessibilityRecord;

/**
 * These get and set the maximum scroll values. The same cast rule applies: the argument must be an
 * AccessibilityRecord.
 */
class AccessibilityRecordScrollCompat {
	public static int getMaxScrollX2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getMaxScrollX();
	}

	public static int getMaxScrollY2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getMaxScrollY();
	}

	public static void setMaxScrollX2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setMaxScrollX(paramInt);
	}

	public static void setMaxScrollY2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setMaxScrollY(paramInt);
	}
}
