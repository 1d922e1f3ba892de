/*
 * City picker: after the views are wired, the city list is requested from the server and handed to
 * a CityListCallback. sortCities fills each city's pinyin acronym, sorts the shared list, and
 * records the first index of each index letter for the side bar. Typing in the search field feeds
 * filterCities, which fills the popup's results by name substring, acronym prefix or pinyin
 * prefix. Listeners live in separate classes that receive this activity and reach its
 * package-visible fields.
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

import app.adapter.CityListAdapter;
import app.api.ServerApi;
import app.util.AppUtil;
import cn.belribex.app.R;
import cn.belribex.app.modle.City;
import cn.belribex.app.view.CityPickerPopup;
import cn.belribex.app.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 《用户操作： 选择城市 》 界面
 */
public class ChooseCityActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Differs from ChooseInvitationActivity.RESULT_CODE (1002).
	 */
	public static final int RESULT_CODE = 1001;

	private ImageView backImage;
	private TextView titleView;
	private EditText searchEdit;

	ListView listView;
	private LinearLayout layerLayout;

	//右侧的快速索引条
	private SideBar sideBar;
	private TextView tipView; // 显示选中的字母的提示文本

	CityListAdapter adapter;
	CityPickerPopup cityPopup;
	boolean fromRegister; // 是否是从注册页面跳转而来

	/**
	 * Maps each side-bar label to the index of the first city under it, so a letter tap can jump
	 * to that row.
	 */
	Map<String, Integer> letterIndex = new HashMap<String, Integer>();
	/**
	 * The same list instance is given to the adapter, so changes made in place show after a
	 * refresh.
	 */
	List<City> cities = new ArrayList<City>(); // 全部城市
	private List<City> searchResults = new ArrayList<City>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city_layout);
		cityPopup = new CityPickerPopup(this);
		initViews();
		// Overwritten only when the extra is present; otherwise it stays false.
		if (getIntent().hasExtra("regist")) {
			fromRegister = getIntent().getBooleanExtra("regist", false);
		}
		loadCities();
	}

	private TextView.OnEditorActionListener searchActionListener = new CitySearchActionListener(
			this);

	private TextWatcher searchTextWatcher = new CitySearchWatcher(this);

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getString(R.string.choose_city));
		listView = (ListView) findViewById(R.id.listView);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		tipView = (TextView) findViewById(R.id.tipContent);
		layerLayout = (LinearLayout) findViewById(R.id.activity_layer);
		layerLayout.setOnTouchListener(layerTouchListener);
		searchEdit = (EditText) findViewById(R.id.searchContent);
		searchEdit.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(searchActionListener);
		searchEdit.addTextChangedListener(searchTextWatcher);
		sideBar.setTipView(tipView); // 设置显示选中字母的 TextView
		sideBar.setOnLetterChangedListener(sideBarListener);
		// 设置适配器
		adapter = new CityListAdapter(this, cities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	private View.OnTouchListener layerTouchListener = new CityPickerTouchListener(
			this);

	/**
	 * 加载城市列表
	 */
	public void loadCities() {
		requestCities();
	}

	/**
	 * Empty text restores the full list in the popup; any other text rebuilds the results from
	 * scratch.
	 */
	final void filterCities(String text) {
		if ("".equals(text)) {
			cityPopup.clearResults();
			cityPopup.addResults(cities);
		} else {
			cityPopup.clearResults();
			for (City city : cities) {
				// Cities with no acronym are skipped; acronyms are filled in by sortCities.
				if (city.getCityAcronym() == null
						|| city.getCityAcronym().equals("")) {
					continue;
				}
				String cityName = city.getName();
				if (cityName.indexOf(text.toString()) != -1
						|| matchAcronym(city, text)
						|| AppUtil.toPinyin(cityName).startsWith(text)) {
					cityPopup.addResult(city);
				}
			}
		}
	}

	/**
	 * Compares character by character over the shorter length, ignoring case: acronym "beijing"
	 * with text "BEI" matches, and empty text always matches.
	 */
	private boolean matchAcronym(City city, String text) {
		List<Boolean> results = new ArrayList<>();
		String acronym = city.getCityAcronym();
		int len = acronym.length() > text.length() ? text.length() : acronym
				.length();
		for (int i = 0; i < len; i++) {
			boolean isMatched = acronym.regionMatches(true, i, text, i, 1);
			results.add(isMatched);
		}
		return !results.contains(false);
	}

	private SideBar.SideBarListener sideBarListener = new CityLetterListener(
			this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.searchContent:
			if (!cityPopup.isShowing()) {
				cityPopup.show(v);
			}
			break;
		case R.id.back_image:
			// 结束城市选择页面
			finish();
			break;
		default:
			break;
		}
	}

	// 请求城市列表
	private void requestCities() {
		ServerApi.getInstance().getCityList(this, new CityListCallback(this, this));
	}

	/**
	 * All hot cities share the label "热门". Since cities whose hot flag is 1 each map to "热门",
	 * letterIndex keeps the first such index, and each other city keys on the upper-cased first
	 * letter of its acronym; the containsKey checks keep the earliest index.
	 */
	final void sortCities() {
		if (cities.size() > 0) {
			for (City city : cities) {
				city.setCityAcronym(AppUtil.toPinyin(city.getName()));
			}
			Collections.sort(cities, cityComparator);
			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getIsHotCity() == 1) {
					sideBar.addLetter("热门");
				if(!letterIndex.containsKey("热门")) {
						letterIndex.put("热门", i);
					}
				} else {
					// charAt(0) requires every acronym to be non-empty here.
					String s = String.valueOf(
							cities.get(i).getCityAcronym().charAt(0))
							.toUpperCase();
					sideBar.addLetter(s);
				if(!letterIndex.containsKey(s)) {
						letterIndex.put(s, i);
					}
				}
			}
		}
	}

	/**
	 * Decides the order that sortCities relies on to build letterIndex.
	 */
	Comparator cityComparator = new CityAcronymComparator(this);
}
