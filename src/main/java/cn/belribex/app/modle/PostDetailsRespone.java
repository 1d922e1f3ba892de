/*
 * Extends CommRespone with one PostDetails in r, a package-private field.
 */
package cn.belribex.app.modle;

public class PostDetailsRespone extends CommRespone {
	PostDetails r;

	public PostDetails getR() {
		return r;
	}

	public void setR(PostDetails r) {
		this.r = r;
	}

}
