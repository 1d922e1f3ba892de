package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordSourceCompat {
	/**
	 * virtualDescendantId is the id of a virtual descendant inside root, not a view id.
	 */
	public static void setSourceWithVirtualId(Object record,
			View root, int virtualDescendantId) {
		((AccessibilityRecord) record).setSource(root, virtualDescendantId);
	}
}
