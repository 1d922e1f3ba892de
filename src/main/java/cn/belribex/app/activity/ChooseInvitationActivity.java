/*
 * Residential-area picker, opened with a city name and city number in the intent: loadData reads
 * those extras, configures the popup, and requests the area list from the server through an
 * InvitationListCallback. sortInvitions fills pinyin acronyms, sorts, maps each first letter to
 * its first index, and refreshes the adapter. filterInvitions fills the popup from the search text
 * by name substring, acronym prefix or pinyin prefix. Listener classes take this activity and use
 * its package-visible fields.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.InvitionListAdapter;
import app.api.ServerApi;
import app.util.AppUtil;
import cn.belribex.app.R;
import cn.belribex.app.modle.Invition;
import cn.belribex.app.view.InvitionPickerPopup;
import cn.belribex.app.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择小区界面
 */
public class ChooseInvitationActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Differs from ChooseCityActivity.RESULT_CODE (1001).
	 */
	public static final int RESULT_CODE = 1002;

	private ImageView backImage;
	private TextView titleView;

	private EditText searchEdit;

	private LinearLayout layerLayout;
	ListView listView;

	// 右侧的快速索引条
	private SideBar sideBar;
	private TextView tipView; // 显示选中的字母的提示文本

	private InvitionListAdapter adapter;

	InvitionPickerPopup invitionPopup;
	/**
	 * Read from the "city" and "cityNo" extras; they are passed both to the popup and to the list
	 * request.
	 */
	String city, cityNo;

	Map<String, Integer> letterIndex = new HashMap<String, Integer>();
	List<Invition> invitions = new ArrayList<Invition>(); //全部小区
	/**
	 * Taken from the "flag" extra and passed to the popup through setParams.
	 */
	boolean saveSelection = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the city picker layout; the title and search hint are replaced in initViews.
		setContentView(R.layout.choose_city_layout);
		invitionPopup = new InvitionPickerPopup(this);
		initViews();
		loadData();
	}
	private TextView.OnEditorActionListener searchActionListener = new InvitationEditorActionListener(this);
	private TextWatcher searchTextWatcher = new InvitationTextWatcher(this);
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getString(R.string.select_inviation));
		listView = (ListView) findViewById(R.id.listView);
		// The adapter shares the invitions list, so sortInvitions only needs notifyDataSetChanged.
		adapter = new InvitionListAdapter(this, invitions);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		listView.setAdapter(adapter);
		tipView = (TextView) findViewById(R.id.tipContent);
		layerLayout = (LinearLayout) findViewById(R.id.activity_layer);
		layerLayout.setOnTouchListener(layerTouchListener);
		searchEdit = (EditText) findViewById(R.id.searchContent);
		searchEdit.setHint(getString(R.string.invition_search_tips));
		searchEdit.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(searchActionListener);
		searchEdit.addTextChangedListener(searchTextWatcher);
		sideBar.setTipView(tipView); // 设置显示选中字母的 TextView
		sideBar.setOnLetterChangedListener(sideBarListener);
		listView.setOnItemClickListener(new InvitationItemClickListener(this));
	}

	private View.OnTouchListener layerTouchListener = new InvitationTouchListener(
			this);

	/**
	 * 加载小区列表
	 */

	public void loadData() {
		// The extras must be read before the request, because both setParams and requestInvitions
		// use them.
		if (getIntent() != null) {
			city = getIntent().getStringExtra("city");
			 cityNo = getIntent().getStringExtra("cityNo");
			saveSelection = getIntent().getBooleanExtra("flag", false);
			invitionPopup.setParams(saveSelection, city, cityNo);
			requestInvitions(city, cityNo);
		}
	}

	/**
	 * Empty text shows every area; otherwise each area is tested by name substring, acronym prefix
	 * (case-insensitive) or pinyin prefix.
	 */
	final void filterInvitions(String text) {
		if ("".equals(text)) {
			invitionPopup.clearResults();
			invitionPopup.addResults(invitions);
		} else {
			invitionPopup.clearResults();
			for (Invition invition : invitions) {
				String cityName = invition.getName();
				if (cityName.indexOf(text.toString()) != -1
						|| matchAcronym(invition,text)
						|| AppUtil.toPinyin(cityName).startsWith(text)) {
					invitionPopup.addResult(invition);
				}
			}
		}
	}

	/**
	 * Same position-by-position, case-insensitive prefix test as the city picker: acronym
	 * "xinyuan" with text "XY" fails at the second character.
	 */
	private boolean matchAcronym(Invition invition, String text) {
		List<Boolean> results = new ArrayList<>();
		String acronym = invition.getAcronym();
		int len = acronym.length() > text.length()? text.length():acronym.length();
		for (int i = 0; i < len; i++) {
			boolean isMatched = acronym.regionMatches(true,i,text,i,1);
			results.add(isMatched);
		}
		return !results.contains(false);
	}

	private SideBar.SideBarListener sideBarListener = new InvitationLetterListener(this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.searchContent:
			if (!invitionPopup.isShowing()) {
				invitionPopup.show(v);
			}
			break;
		case R.id.back_image:
			finish();
			break;
		default:
			break;
		}
	}

	//请求小区列表
	private void requestInvitions(String city, String cityNo) {
		ServerApi.getInstance().getVillageList(this, city, cityNo, new InvitationListCallback(this, this));
	}

	final void sortInvitions() {
		if (invitions.size() > 0) {
			for (Invition invition : invitions) {
				invition.setAcronym(AppUtil.toPinyin(invition
						.getName()));
			}
			Collections.sort(invitions, invitionComparator);
		}
		// On an empty list this loop does nothing. Otherwise each acronym must be non-empty,
		// because its first character becomes the side-bar letter, and the first index seen for
		// each letter is kept.
		for (int i = 0; i < invitions.size(); i++) {
			String s = String.valueOf(invitions.get(i).getAcronym()
					.charAt(0)).toUpperCase();
			sideBar.addLetter(s);
			if (!letterIndex.containsKey(s)) {
				letterIndex.put(s, i);
			}
		}
		// Refreshes the list after the in-place sort.
		adapter.notifyDataSetChanged();
	}
	Comparator invitionComparator = new InvitationAcronymComparator(this);
}
