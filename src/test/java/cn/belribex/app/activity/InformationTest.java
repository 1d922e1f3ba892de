/*
 * Covers the information section and the about screen. Twenty copied articles enlarge one
 * category; the category grid colours its cells, and clicking a category opens
 * InformationShowActivity. That screen pages articles with a load-more footer, counts a view on
 * the server when an article is opened, and shows the article's URL in InformationDetailsActivity.
 * The about test serves no newer version first, then serves one with an APK, and checks that the
 * downloaded file reaches an install intent unchanged.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.Information;

public class InformationTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void categoriesArticlesPagedAndAnArticlesPage() throws Exception {
		// Copies of in-01 with uuids in-x10 to in-x29 and distinct createTimes make the category
		// long enough for two pages: 20, then 22 after load more.
		for (int i = 10; i < 30; i++) {
			JsonObject info = server.find("informations", "uuid", "in-01").deepCopy();
			info.addProperty("uuid", "in-x" + i);
			info.addProperty("createTime", "2026-10-" + i + " 08:00:00");
			server.seed.getAsJsonArray("informations").add(info);
		}
		InformationActivity types = Robolectric.buildActivity(InformationActivity.class).setup().get();
		GridView grid = types.findViewById(R.id.ch_gridview);
		idleUntil(() -> grid.getAdapter().getCount() == 3);
		// Cells 0 and 1 use health_color1 and cell 2 health_color2. Each position is checked twice
		// with a freshly built view, since null is passed as the view to reuse.
		int[] colors = { R.color.health_color1, R.color.health_color1, R.color.health_color2 };
		for (int i = 0; i < 6; i++) {
			View cell = grid.getAdapter().getView(i % 3, null, grid).findViewById(R.id.grid_relative);
			assertEquals(app.getColor(colors[i % 3]), ((ColorDrawable) cell.getBackground()).getColor());
		}
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("健康养生", intent.getStringExtra("headTitle"));

		InformationShowActivity show = Robolectric.buildActivity(InformationShowActivity.class, intent).setup().get();
		ListView list = show.findViewById(R.id.dateshows);
		idleUntil(() -> show.infos.size() == 20);
		assertEquals("冬季养生小常识", show.infos.get(0).getName());
		// The footer content's parent is the view that takes the load-more click.
		View more = (View) list.findViewById(R.id.xlistview_footer_content).getParent();
		more.performClick();
		idleUntil(() -> show.infos.size() == 22);
		// Skips the first and last children, the header and footer, and each article row in
		// between must carry exactly one label.
		for (int i = 1; i < list.getChildCount() - 1; i++) {
			assertEquals(1, list.getChildAt(i).<ViewGroup>findViewById(R.id.news_lable_content).getChildCount());
		}
		// A third page has nothing left, so the toast says there is no more.
		more.performClick();
		runFor(Duration.ZERO);
		assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());

		Information article = (Information) list.getItemAtPosition(1);
		list.performItemClick(null, 1, 1);
		// Opening the article raises its browseNum on the server to 13. Waiting for that also
		// waits for the request behind the click.
		idleUntil(() -> server.find("informations", "uuid", "in-01").get("browseNum").getAsInt() == 13);
		intent = shadowOf(app).getNextStartedActivity();
		InformationDetailsActivity details = Robolectric.buildActivity(InformationDetailsActivity.class, intent).setup().get();
		assertEquals(article.getAccessHtmlUrl(), shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());

		// A refresh reloads the first page, so after it the list holds 20 articles again.
		new InformationListListener(show).onRefresh();
		PostTest.tapRow(list);
		idleUntil(() -> show.infos.size() == 20);
	}

	@Test
	public void aboutChecksForAnUpdateAndDownloadsIt() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.update).performClick();
		// The server's version is not newer yet, so after the check settles no dialog is shown.
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The bytes are served as app-latest.apk, and the install intent's file must hold exactly
		// these bytes.
		byte[] apk = "package 1.1".getBytes(StandardCharsets.UTF_8);
		server.putFile("app-latest.apk", apk);
		server.seed.getAsJsonObject("version").addProperty("version", "1.1");
		about.findViewById(R.id.update).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The positive button starts the download, and the test waits until the install intent is
		// started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
