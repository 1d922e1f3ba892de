/*
 * Drop-down list of community search results shown under an anchor view. The caller fills and
 * clears the results list, which the adapter also reads; the adapter calls onPick with a row
 * position. onPick returns that entry to the hosting activity and finishes it. setParams must be
 * called before a pick for the save flag and the city values to take effect.
 */
package cn.belribex.app.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter.InvitionAdapter;
import app.util.UserPrefs;
import cn.belribex.app.R;
import cn.belribex.app.activity.ChooseInvitationActivity;
import cn.belribex.app.modle.Invition;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区搜索结果弹窗：点中一个小区即把它（invitation、inviUuid）以结果码 1002 返回并关闭页面；
 * setParams 的 saveChoice 为 true 时同时保存为当前小区。
 */
public class InvitionPickerPopup extends PopupWindow implements InvitionAdapter.OnInvitionClickListener {

	private Activity activity;
	/**
	 * Backing list shared with the adapter; each mutator calls notifyDataSetChanged so the list
	 * view shows the change.
	 */
	private List<Invition> results = new ArrayList<Invition>();
	private InvitionAdapter adapter;
	/**
	 * Stays false until setParams is called, so by default a pick is returned but not saved.
	 */
	private boolean saveChoice;
	private String city;
	private String cityNo;

	public InvitionPickerPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_findcity, null);
		adapter = new InvitionAdapter(activity, results, this);
		((ListView) contentView.findViewById(R.id.listView)).setAdapter(adapter);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// 不抢焦点，搜索框里可以继续输入
		setFocusable(false);
	}

	/** saveChoice 为 true 时选中的小区连同城市一起保存 */
	public void setParams(boolean saveChoice, String city, String cityNo) {
		this.saveChoice = saveChoice;
		this.city = city;
		this.cityNo = cityNo;
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void clearResults() {
		results.clear();
		adapter.notifyDataSetChanged();
	}

	public void addResults(List<Invition> invitions) {
		results.addAll(invitions);
		adapter.notifyDataSetChanged();
	}

	public void addResult(Invition invition) {
		results.add(invition);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPick(int position) {
		Invition invition = results.get(position);
		Intent intent = new Intent();
		intent.putExtra("invitation", invition.getName());
		intent.putExtra("inviUuid", invition.getUuid());
		if (saveChoice) {
			// city and cityNo come from setParams and are null if it was never called.
			UserPrefs.saveInvitionInfo(activity, invition.getUuid(), invition.getName(), city, cityNo);
		}
		activity.setResult(ChooseInvitationActivity.RESULT_CODE, intent);
		// The popup is dismissed before the activity finishes, so the window is not left attached
		// to a finishing activity.
		dismiss();
		activity.finish();
	}
}
