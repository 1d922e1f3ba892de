package accessibility;

import android.os.Parcelable;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

import java.util.List;

/**
 * Every method takes the record as a plain Object and casts it. Passing anything other than an
 * AccessibilityRecord throws ClassCastException, and passing null throws NullPointerException when
 * the method is called on it.
 */
class AccessibilityRecordCompat {
	public static Object obtain() {
		// This returns a record from the platform pool. Hand it back with recycle2 when it is no
		// longer needed.
		return AccessibilityRecord.obtain();
	}

	public static Object obtainCopy(Object paramObject) {
		// This returns a new pooled record filled from the given one. The argument must be an
		// AccessibilityRecord.
		return AccessibilityRecord.obtain((AccessibilityRecord) paramObject);
	}

	public static int getAddedCount2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getAddedCount();
	}

	public static CharSequence getBeforeText2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getBeforeText();
	}

	public static CharSequence getClassName2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getClassName();
	}

	public static CharSequence getContentDescription2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getContentDescription();
	}

	public static int getCurrentItemIndex2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getCurrentItemIndex();
	}

	public static int getFromIndex2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getFromIndex();
	}

	public static int getItemCount2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getItemCount();
	}

	public static Parcelable getParcelableData2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getParcelableData();
	}

	public static int getRemovedCount2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getRemovedCount();
	}

	public static int getScrollX2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getScrollX();
	}

	public static int getScrollY2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getScrollY();
	}

	/**
	 * The source comes back as Object, either an AccessibilityNodeInfo or null, so callers must
	 * cast it themselves.
	 */
	public static Object getSource2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getSource();
	}

	/**
	 * This is the record's own text list, so adding to it changes the record's text.
	 */
	public static List<CharSequence> getText2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getText();
	}

	public static int getToIndex2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getToIndex();
	}

	public static int getWindowId2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).getWindowId();
	}

	public static boolean isChecked2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).isChecked();
	}

	public static boolean isEnabled2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).isEnabled();
	}

	public static boolean isFullScreen2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).isFullScreen();
	}

	public static boolean isPassword2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).isPassword();
	}

	public static boolean isScrollable2(Object paramObject) {
		return ((AccessibilityRecord) paramObject).isScrollable();
	}

	/**
	 * After this call the record belongs to the pool again, so it must not be read or written
	 * through this reference.
	 */
	public static void recycle2(Object paramObject) {
		((AccessibilityRecord) paramObject).recycle();
	}

	public static void setAddedCount2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setAddedCount(paramInt);
	}

	public static void setBeforeText2(Object paramObject,
			CharSequence paramCharSequence) {
		((AccessibilityRecord) paramObject).setBeforeText(paramCharSequence);
	}

	public static void setChecked2(Object paramObject, boolean paramBoolean) {
		((AccessibilityRecord) paramObject).setChecked(paramBoolean);
	}

	public static void setClassName2(Object paramObject,
			CharSequence paramCharSequence) {
		((AccessibilityRecord) paramObject).setClassName(paramCharSequence);
	}

	public static void setContentDescription2(Object paramObject,
			CharSequence paramCharSequence) {
		((AccessibilityRecord) paramObject)
				.setContentDescription(paramCharSequence);
	}

	public static void setCurrentItemIndex2(Object paramObject,
			int paramInt) {
		((AccessibilityRecord) paramObject).setCurrentItemIndex(paramInt);
	}

	public static void setEnabled2(Object paramObject, boolean paramBoolean) {
		((AccessibilityRecord) paramObject).setEnabled(paramBoolean);
	}

	public static void setFromIndex2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setFromIndex(paramInt);
	}

	public static void setFullScreen2(Object paramObject, boolean paramBoolean) {
		((AccessibilityRecord) paramObject).setFullScreen(paramBoolean);
	}

	public static void setItemCount2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setItemCount(paramInt);
	}

	public static void setParcelableData2(Object paramObject,
			Parcelable paramParcelable) {
		((AccessibilityRecord) paramObject).setParcelableData(paramParcelable);
	}

	public static void setPassword2(Object paramObject, boolean paramBoolean) {
		((AccessibilityRecord) paramObject).setPassword(paramBoolean);
	}

	public static void setRemovedCount2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setRemovedCount(paramInt);
	}

	public static void setScrollX2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setScrollX(paramInt);
	}

	public static void setScrollY2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setScrollY(paramInt);
	}

	public static void setScrollable2(Object paramObject,
			boolean paramBoolean) {
		((AccessibilityRecord) paramObject).setScrollable(paramBoolean);
	}

	/**
	 * This sets the view itself as the source. Use AccessibilityRecordSourceCompat to point at a
	 * virtual child instead.
	 */
	public static void setSource2(Object paramObject, View paramView) {
		((AccessibilityRecord) paramObject).setSource(paramView);
	}

	public static void setToIndex2(Object paramObject, int paramInt) {
		((AccessibilityRecord) paramObject).setToIndex(paramInt);
	}
}
