/*
 * Base activity that parses an XML resource of provinces, cities and districts into lookup tables
 * and picks a default selection. initProvinceData walks the document with a pull parser and fills
 * provinceData, cityData (province to cities), districtData (city to districts) and zipCodeData
 * (district to zip code). Subclasses must call it before reading these fields. The field types
 * match the parameters of AddressPickerPopup's constructor.
 */
package cn.belribex.app.province;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import cn.belribex.app.R;
import cn.belribex.app.activity.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带省市区数据的界面基类，数据来自res/xml/province_data.xml
 */
public class ProvinceActivity extends BaseActivity {

	/** 所有省 */
	protected String[] provinceData;

	/** 省 - 该省的市 */
	protected Map<String, String[]> cityData = new HashMap<String, String[]>();

	/** 市 - 该市的区 */
	protected Map<String, String[]> districtData = new HashMap<String, String[]>();

	/** 区 - 邮编 */
	protected Map<String, String> zipCodeData = new HashMap<String, String>();

	/** 当前选中的省 */
	protected String selectedProvince;

	/** 当前选中的市 */
	protected String selectedCity;

	/**
	 * 读取省市区数据，默认选中第一个省和它的第一个市
	 */
	protected void initProvinceData() {
		List<String> provinces = new ArrayList<String>();
		List<String> cities = null;
		List<String> districts = null;
		String province = null;
		String city = null;
		// The parser reads the compiled XML resource and must be closed, which the finally block
		// guarantees even when parsing fails.
		XmlResourceParser parser = getResources().getXml(R.xml.province_data);
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text events; putting the literal first in each equals call
				// lets a null tag simply fail to match.
				String tag = parser.getName();
				if (eventType == XmlPullParser.START_TAG) {
					if ("province".equals(tag)) {
						province = parser.getAttributeValue(null, "name");
						provinces.add(province);
						// Each province gets a fresh list, so cities never carry over between
						// provinces. City tags must sit inside a province tag, or cities is still
						// null here.
						cities = new ArrayList<String>();
					} else if ("city".equals(tag)) {
						city = parser.getAttributeValue(null, "name");
						cities.add(city);
						// Each city likewise gets a fresh district list. District tags must sit
						// inside a city tag.
						districts = new ArrayList<String>();
					} else if ("district".equals(tag)) {
						String district = parser.getAttributeValue(null, "name");
						districts.add(district);
						// Keyed by district name alone, so two same-named districts in different
						// cities share one entry and the later zip code wins.
						zipCodeData.put(district, parser.getAttributeValue(null, "zipcode"));
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if ("city".equals(tag)) {
						// On the closing city tag the collected districts become an array. A
						// repeated city name overwrites the earlier city's districts.
						districtData.put(city, districts.toArray(new String[districts.size()]));
					} else if ("province".equals(tag)) {
						// On the closing province tag its cities become an array; the same
						// overwrite rule applies to duplicate province names.
						cityData.put(province, cities.toArray(new String[cities.size()]));
					}
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// After a parse or IO error the loop stops, and the maps keep whatever was read up to
			// that point.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		provinceData = provinces.toArray(new String[provinces.size()]);
		// The default selection is the first province and its first city. This needs at least one
		// province with at least one city; otherwise the indexing below throws.
		selectedProvince = provinceData[0];
		selectedCity = cityData.get(selectedProvince)[0];
	}
}
