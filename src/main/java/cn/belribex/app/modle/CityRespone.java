/*
 * Extends CommRespone with a list of City objects held in r.
 */
package cn.belribex.app.modle;

import java.util.List;

public class CityRespone extends CommRespone{

	private List<City> r;

	public List<City> getR() {
		return r;
	}

	public void setR(List<City> r) {
		this.r = r;
	}
	
	
}
