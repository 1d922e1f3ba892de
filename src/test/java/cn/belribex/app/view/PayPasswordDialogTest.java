/*
 * Tests the pay password dialog through its on-screen keyboard. setUp shows the dialog on a bare
 * activity and records every password the listener reports. press finds a key by its label by
 * walking the keyboard's rows. The listener must fire only after the sixth digit, and the dialog
 * then closes.
 */
package cn.belribex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.belribex.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordDialogTest {

	private Activity activity;
	private PayPasswordDialog dialog;
	private List<String> entered = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new PayPasswordDialog(activity);
		dialog.show();
		dialog.setPayPasswordListener(psw -> entered.add(psw));
	}

	/** 按下键盘上写着 label 的键 */
	private void press(String label) {
		ViewGroup keyboard = (ViewGroup) dialog.findViewById(R.id.keyboard);
		for (int r = 0; r < keyboard.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
			for (int k = 0; k < row.getChildCount(); k++) {
				View key = row.getChildAt(k);
				if (((Button) key).getText().toString().equals(label)) {
					key.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no key " + label);
	}

	@Test
	public void reportsPasswordOnlyWhenSixDigitsEntered() {
		for (String digit : new String[] { "9", "0", "1", "2", "3" }) {
			press(digit);
		}
		assertTrue(entered.isEmpty());
		assertTrue(dialog.isShowing());
		press("4");
		assertEquals(List.of("901234"), entered);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deleteRemovesTheLastDigit() {
		// Delete on an empty entry changes nothing; after 1, 2, 3, two deletes leave 1, so 4 to 8
		// complete 145678.
		String delete = activity.getString(R.string.delete_str);
		press(delete);
		for (String digit : new String[] { "1", "2", "3" }) {
			press(digit);
		}
		press(delete);
		press(delete);
		for (String digit : new String[] { "4", "5", "6", "7" }) {
			press(digit);
		}
		assertTrue(entered.isEmpty());
		press("8");
		assertEquals(List.of("145678"), entered);
	}
}
