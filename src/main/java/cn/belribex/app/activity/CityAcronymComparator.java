/*
 * Orders City objects by the first character of their acronyms alone, so two cities with the same
 * initial compare as equal.
 */
package cn.belribex.app.activity;

import cn.belribex.app.modle.City;

import java.util.Comparator;

/**
 * 首字母比较器
 */
class CityAcronymComparator implements Comparator{
	final ChooseCityActivity activity;
	CityAcronymComparator(ChooseCityActivity activity){
		this.activity = activity;
	}
	@Override
	public int compare(Object o1, Object o2) {
		return compareByAcronym((City) o1, (City) o2);
	}

	/**
	 * Compares one-character prefixes with String.compareTo. For example, "bj" against "sh" gives
	 * 'b' minus 's', which is -17. A null or empty acronym throws.
	 */
	public int compareByAcronym(City cityModel1, City cityModel2) {
		String acronym1 = cityModel1.getCityAcronym().substring(0, 1);
		String acronym2 = cityModel2.getCityAcronym().substring(0, 1);
		int result = acronym1.compareTo(acronym2);
		if (result == 0) {
			result = acronym1.compareTo(acronym2);
		}
		return result;
	}
}
