/*
 * Read-only version info: the latest version as a String and the installer download URL.
 */
package cn.belribex.app.modle;

//版本更新信息
public class Update{
	private String version;//最新版本号
	private String downloadUrl;//安装包下载地址
	public String getVersion() {
		return version;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
}
