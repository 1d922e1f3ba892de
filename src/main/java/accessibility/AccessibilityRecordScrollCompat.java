/*
 * Reads and writes the maximum horizontal and vertical scroll offsets of a record held as Object,
 * with the same cast-and-forward pattern as AccessibilityRecordCompat; a non-record argument
 * throws ClassCastException.
 */
package accessibility;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordScrollCompat {
	public static int getMaxScrollX(Object record) {
		return ((AccessibilityRecord) record).getMaxScrollX();
	}

	public static int getMaxScrollY(Object record) {
		return ((AccessibilityRecord) record).getMaxScrollY();
	}

	public static void setMaxScrollX(Object record, int maxScrollX) {
		((AccessibilityRecord) record).setMaxScrollX(maxScrollX);
	}

	public static void setMaxScrollY(Object record, int maxScrollY) {
		((AccessibilityRecord) record).setMaxScrollY(maxScrollY);
	}
}
