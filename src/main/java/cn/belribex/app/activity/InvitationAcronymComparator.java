/*
 * Orders Invition objects by the first character of their acronyms only, so entries sharing an
 * initial compare as equal.
 */
package cn.belribex.app.activity;

import cn.belribex.app.modle.Invition;

import java.util.Comparator;

/**
 * 首字母比较器
 */
class InvitationAcronymComparator implements Comparator {
	final ChooseInvitationActivity activity;
	InvitationAcronymComparator(ChooseInvitationActivity activity){
		this.activity = activity;
	}
	@Override
	public int compare(Object o1, Object o2) {
		return compareByAcronym((Invition) o1, (Invition) o2);
	}

	/**
	 * For example, "ab" against "ac" compares "a" with "a" and returns 0. A null or empty acronym
	 * throws.
	 */
	public int compareByAcronym(Invition invitionModel1, Invition invitionModel2) {
		String acronym1 = invitionModel1.getAcronym().substring(0, 1);
		String acronym2 = invitionModel2.getAcronym().substring(0, 1);
		int result = acronym1.compareTo(acronym2);
		if (result == 0) {
			result = acronym1.compareTo(acronym2);
		}
		return result;
	}
}
