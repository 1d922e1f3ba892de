/*
 * Drives the community-post screens end to end under Robolectric: the feed with its type tabs and
 * paging, a post's detail page with comments, follow and share, sending posts with camera and
 * gallery pictures, the second-hand market, complaints and repairs, and the user-center lists.
 * Each test builds activities, acts through their views, then waits with idleUntil until the list
 * or the server's seed JSON shows the change, and asserts on both. Static helpers log the seed
 * user in, count list rows past the header and footer, press buttons in the latest popup and write
 * JPEG files. NoPathImages serves gallery URIs that carry no usable file path.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.Post;
import cn.belribex.app.modle.Repaire;
import cn.belribex.app.view.XListView;

public class PostTest extends AppTest {
	/**
	 * Robolectric's application, used for prefs, the cache folder and string lookups.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test; the feed header later shows the community name saved here as its
	 * title.
	 */
	@Before
	public void chooseCommunity() {
		UserPrefs.saveInvitionInfo(app, "v-cd-01", "锦绣花园", "成都市", "510100");
	}

	/** Logs the seed user in through the login screen. */
	static LoginActivity login() {
		// Returns only once the session holds a token, so callers can act as a logged-in user at
		// once; the returned activity lets a caller read the intent that login started, as the
		// complaints test does.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> UserSession.getInstance().hasToken());
		return login;
	}

	/** The posts a list shows, without its header and footer rows. */
	static int rows(ListView list) {
		// getCount includes header and footer views; with a count of 12, one header and one
		// footer, this gives 10.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * i counts posts from zero, so adding the header count makes row(list, 0) the first post
	 * rather than the header view.
	 */
	static Post row(ListView list, int i) {
		return (Post) list.getItemAtPosition(i + list.getHeaderViewsCount());
	}

	/**
	 * Clicking the footer loads the next page; callers then wait for the row count to grow, for
	 * example from 10 to 13.
	 */
	static void more(ListView list) {
		((View) list.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
	}

	/** The button of the popup window shown last. */
	static View popupButton(int id) {
		// getWindowViews lists the root view of each window in the order added, so the last one is
		// the picker popup opened by the latest slot click.
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		return windows.get(windows.size() - 1).findViewById(id);
	}

	/** Taps the list's second row on the screen, as a finger does. */
	static void tapRow(ListView list) {
		// getChildAt counts laid-out child views, header included, so index 2 is not an adapter
		// position.
		View row = list.getChildAt(2);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
		// Down and up share one point 5 pixels below the row's top and are only 20 ms apart, so
		// the list reads a tap, not a scroll.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, row.getTop() + 5, 0));
	}

	/** A gallery whose rows have no file path (under /empty, no rows at all); gives the cursor it made last. */
	public static class NoPathImages extends ContentProvider {
		/**
		 * Keeps the cursor of the latest query so tests can assert that the screen closed it after
		 * reading.
		 */
		static MatrixCursor last;

		/**
		 * Registers the provider under the "gallery" authority on each call; the path "/empty"
		 * selects a cursor with no rows, any other path a cursor with one row.
		 */
		static Uri picture(String path) {
			Robolectric.setupContentProvider(NoPathImages.class, "gallery");
			return Uri.parse("content://gallery" + path);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Neither cursor can give a file path: under "/empty" the DATA column exists but has
			// no rows, and otherwise the only column is DISPLAY_NAME holding "a.jpg". Screens
			// should then show picture_not_found.
			last = new MatrixCursor(new String[] { uri.getPath().equals("/empty") ? MediaStore.Images.Media.DATA : OpenableColumns.DISPLAY_NAME });
			if (!uri.getPath().equals("/empty")) {
				last.addRow(new Object[] { "a.jpg" });
			}
			return last;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets setupContentProvider treat the provider as created.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			// The fixed image type makes every URI from this provider look like a JPEG picture.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A photo of that size, as the camera or the gallery leaves it. */
	static File photo(String path, int width, int height) throws Exception {
		// mkdirs creates the parent folders first so ImageIO can create the file; the picture is
		// all black, as a new TYPE_INT_RGB image has zero pixels.
		File file = new File(path);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/** Takes a photo into the slot through the picker's camera button. */
	static void camera(Activity activity, View slot) throws Exception {
		// Walks the real path: slot click, popup camera button, then the capture intent the
		// activity started for a result.
		slot.performClick();
		popupButton(R.id.btnCamera).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a 2000 by 1500 photo at the EXTRA_OUTPUT path, where a camera app would leave it;
		// the result then carries no data intent, as the screen is expected to read the file from
		// that path.
		photo(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 2000, 1500);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/**
	 * Callers check the toast or wait for the activity to finish, depending on whether the text
	 * should pass the length checks.
	 */
	static void write(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.content_edit)).setText(text);
		activity.findViewById(R.id.complete_btn).performClick();
	}

	/**
	 * Searches the serialized attentions array; the closing quote after the uuid keeps "p-100"
	 * from matching "p-1001".
	 */
	private boolean followed(String uuid) {
		return server.seed.getAsJsonArray("attentions").toString().contains("\"careUuid\":\"" + uuid + "\"");
	}

	/**
	 * Each copy is a deep copy of p-1004, so editing its uuid, type and createTime leaves the seed
	 * post as it was; the createTime of each copy differs by i.
	 */
	private void addPosts(int n, int type) {
		for (int i = 0; i < n; i++) {
			JsonObject post = server.find("posts", "uuid", "p-1004").deepCopy();
			post.addProperty("uuid", "extra-" + i);
			post.addProperty("invitationType", type);
			post.addProperty("createTime", "2026-11-1" + i + " 10:00:00");
			server.seed.getAsJsonArray("posts").add(post);
		}
	}

	@Test
	public void feedShowsTheCommunitysPostsByTypeAndPages() {
		// The seed feed shows 5 posts, so 8 more give 13: a first page of 10, then 13 after
		// loading more.
		addPosts(8, 4);
		NeighborhoodActivity feed = Robolectric.buildActivity(NeighborhoodActivity.class).setup().get();
		assertEquals("锦绣花园", ((TextView) feed.findViewById(R.id.head_title)).getText().toString());
		XListView all = feed.feedFragments.get(0).getView().findViewById(R.id.common_list);
		idleUntil(() -> rows(all) == 10);
		// The first row carries the same content that the detail test shows for p-1001.
		assertEquals("周末小区广场有跳蚤市场，欢迎大家来逛逛", row(all, 0).getContent());
		more(all);
		idleUntil(() -> rows(all) == 13);

		feed.navViews[2].performClick();
		// runFor with a zero duration runs the work the tab switch posted, so the third fragment
		// has a view to query.
		runFor(Duration.ZERO);
		XListView second = feed.feedFragments.get(2).getView().findViewById(R.id.common_list);
		// The eight added type-4 posts do not appear in this tab, which lists only p-1002 and
		// p-1005.
		idleUntil(() -> rows(second) == 2);
		assertEquals("p-1002", row(second, 0).getUuid());
		assertEquals("p-1005", row(second, 1).getUuid());
	}

	@Test
	public void postDetailCommentsFollowsAndShares() {
		// Two picture URLs pointing at files stored on the test server are appended to p-1001, so
		// the detail pager should hold 2 pages.
		JsonArray pictures = server.find("posts", "uuid", "p-1001").getAsJsonArray("filePaths");
		pictures.add("http://203.0.113.17:9999" + server.putFile("a.jpg", new byte[] { 1 }));
		pictures.add("http://203.0.113.17:9999" + server.putFile("b.jpg", new byte[] { 2 }));
		NeighborhoodActivity feed = Robolectric.buildActivity(NeighborhoodActivity.class).setup().get();
		XListView all = feed.feedFragments.get(0).getView().findViewById(R.id.common_list);
		idleUntil(() -> rows(all) == 5);
		// Positions here count the header, so position 1 is the first post, p-1001.
		all.performItemClick(null, 1, 0);
		Intent open = shadowOf(feed).getNextStartedActivity();
		assertEquals("p-1001", open.getStringExtra("uuid"));

		NeighborhoodDetailActivity detail = Robolectric.buildActivity(NeighborhoodDetailActivity.class, open).setup().get();
		// postDetails turning non-null marks the end of the detail load.
		idleUntil(() -> detail.postDetails != null);
		assertEquals("老李", detail.houseCode.getText().toString());
		assertEquals("2026-12-09 10:00:00", detail.timeText.getText().toString());
		assertEquals("周末小区广场有跳蚤市场，欢迎大家来逛逛", detail.contentText.getText().toString());
		assertEquals(2, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
		assertEquals("一定去", detail.comments.get(0).getComment());
		assertEquals("小王", detail.comments.get(0).getNickName());

		// Following while logged out starts LoginActivity instead; login() then supplies a token
		// without going back through the detail screen.
		detail.followButton.performClick();
		Intent gate = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
		login();

		// An empty comment gives comment_tips and 51 characters give comment_tips2; only the
		// third, valid text is sent, becomes index 0 of the comments, and reaches the server as
		// its second comment.
		detail.findViewById(R.id.send_btn).performClick();
		assertEquals(detail.getString(R.string.comment_tips), ShadowToast.getTextOfLatestToast());
		detail.commentInput.setText("好".repeat(51));
		detail.findViewById(R.id.send_btn).performClick();
		assertEquals(detail.getString(R.string.comment_tips2), ShadowToast.getTextOfLatestToast());
		detail.commentInput.setText("我也想去看看");
		detail.findViewById(R.id.send_btn).performClick();
		idleUntil(() -> detail.comments.size() == 2);
		assertEquals("我也想去看看", detail.comments.get(0).getComment());
		assertEquals("小王", detail.comments.get(0).getNickName());
		assertEquals(2, server.find("posts", "uuid", "p-1001").getAsJsonArray("comments").size());

		// Each wait on isEnabled expects the button to be enabled again once the request ends; the
		// first press follows and sets collection_sel, the second unfollows and sets
		// collection_nor.
		detail.followButton.performClick();
		idleUntil(() -> detail.followButton.isEnabled());
		assertEquals(detail.getString(R.string.follow_success), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.collection_sel, shadowOf(detail.followButton.getBackground()).getCreatedFromResId());
		assertTrue(followed("p-1001"));
		detail.followButton.performClick();
		idleUntil(() -> detail.followButton.isEnabled());
		assertEquals(detail.getString(R.string.cancel_success), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.collection_nor, shadowOf(detail.followButton.getBackground()).getCreatedFromResId());
		assertFalse(followed("p-1001"));

		detail.findViewById(R.id.share_btn).performClick();
		// The started activity wraps the ACTION_SEND intent in EXTRA_INTENT; its text is the post
		// content, a newline, and text ending with the post's uuid.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("周末小区广场有跳蚤市场，欢迎大家来逛逛\n"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("p-1001"));

		// With an unknown uuid nothing loads, and after settle a follow press leaves the button
		// enabled, unlike the waits above.
		NeighborhoodDetailActivity gone = Robolectric.buildActivity(NeighborhoodDetailActivity.class, new Intent().putExtra("uuid", "p-none")).setup().get();
		settle();
		gone.followButton.performClick();
		assertTrue(gone.followButton.isEnabled());
	}

	@Test
	public void sendPostWithPicturesFromCameraAndGallery() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NeighborhoodActivity feed = Robolectric.buildActivity(NeighborhoodActivity.class).setup().get();
		// Posting while logged out opens login and stores redirect code 10006; after login the
		// same button starts PostActivity for a result.
		feed.findViewById(R.id.post).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
		assertEquals(10006, UserSession.loginRedirectCode);
		login();
		feed.findViewById(R.id.post).performClick();
		Intent open = shadowOf(feed).getNextStartedActivityForResult().intent;
		PostActivity post = Robolectric.buildActivity(PostActivity.class, open).setup().get();

		post.titleView.performClick();
		((ViewGroup) post.pickerPopup.getContentView().findViewById(R.id.pop_layout)).getChildAt(3).performClick();
		assertEquals(4, post.invitationType);
		assertEquals(post.getString(R.string.health), post.titleView.getText().toString());

		camera(post, post.imageAdd1);
		assertEquals(View.VISIBLE, post.imageDelete1.getVisibility());
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile((String) post.imageAdd1.getTag(), bounds);
		// The camera shot was 2000 pixels wide, and the file kept for the slot decodes at 666, a
		// third of that width rounded down, so the slot holds a reduced copy and not the original.
		assertEquals(666, bounds.outWidth);
		post.imageAdd2.performClick();
		popupButton(R.id.btnPhoto).performClick();
		Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
		File picked = photo(app.getCacheDir() + "/g.jpg", 300, 200);
		// A plain file URI of a 300 by 200 picture fills slot 2.
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(View.VISIBLE, post.imageDelete2.getVisibility());
		camera(post, post.imageAdd3);
		// Deleting slot 3 clears its tag and hides its delete button, so that picture is not sent.
		post.imageDelete3.performClick();
		assertNull(post.imageAdd3.getTag());
		assertEquals(View.GONE, post.imageDelete3.getVisibility());
		// Request code 2 is used here for a gallery result, as 1 is used for the camera below; the
		// one-row cursor has no path column, so a toast is shown, the cursor is closed and slot 3
		// stays empty.
		post.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(NoPathImages.picture("/1")));
		assertEquals(post.getString(R.string.picture_not_found), ShadowToast.getTextOfLatestToast());
		assertTrue(NoPathImages.last.isClosed());
		assertNull(post.imageAdd3.getTag());

		// Nine characters give content_tips and 201 give content_tips2; only the third text
		// reaches the server.
		write(post, "九个字还不够长吧吧");
		assertEquals(post.getString(R.string.content_tips), ShadowToast.getTextOfLatestToast());
		write(post, "长".repeat(201));
		assertEquals(post.getString(R.string.content_tips2), ShadowToast.getTextOfLatestToast());
		write(post, "中心花园的健身器材修好了，大家可以去锻炼");
		idleUntil(post::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = server.seed.getAsJsonArray("posts").get(server.seed.getAsJsonArray("posts").size() - 1).getAsJsonObject();
		assertEquals("中心花园的健身器材修好了，大家可以去锻炼", stored.get("content").getAsString());
		assertEquals(4, stored.get("invitationType").getAsInt());
		assertEquals(2, stored.getAsJsonArray("filePaths").size());
		// Slots 1 and 2 give the two stored paths, and the first uploaded file has the same bytes
		// as the reduced copy kept for slot 1.
		assertArrayEquals(Files.readAllBytes(Paths.get((String) post.imageAdd1.getTag())),
				new URL(stored.getAsJsonArray("filePaths").get(0).getAsString()).openStream().readAllBytes());

		// Passing the send screen's result back to the feed reloads the first tab: 5 seed posts
		// plus the new one give 6, newest first with its 2 pictures.
		shadowOf(feed).receiveResult(open, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
		XListView all = feed.feedFragments.get(0).getView().findViewById(R.id.common_list);
		idleUntil(() -> rows(all) == 6);
		assertEquals(stored.get("uuid").getAsString(), row(all, 0).getUuid());
		assertEquals(2, row(all, 0).getFilePaths().size());
	}

	/**
	 * The post most recently appended to the seed, which is where a sent post is stored.
	 */
	private JsonObject newest() {
		JsonArray posts = server.seed.getAsJsonArray("posts");
		return posts.get(posts.size() - 1).getAsJsonObject();
	}

	@Test
	public void cameraShotOfAPostRecreatedMeanwhileFillsItsSlot() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<PostActivity> controller = Robolectric.buildActivity(PostActivity.class).setup();
		controller.get().imageAdd3.performClick();
		popupButton(R.id.btnCamera).performClick();
		Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		photo(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 2000, 1500);
		// The activity is recreated between starting the camera and getting its result, so the
		// chosen slot and output path must outlive the recreate for slot 3 to receive a non-empty
		// file.
		PostActivity post = controller.recreate().get();
		post.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(new File((String) post.imageAdd3.getTag()).length() > 0);
	}

	@Test
	public void secondMarketPagesAndSendsASecondHandPost() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Nine copies of type 2 and the seed posts of that type give 11 market rows: a first page
		// of 10, then 11 after loading more.
		addPosts(9, 2);
		login();
		SecondMarketActivity market = Robolectric.buildActivity(SecondMarketActivity.class).setup().get();
		idleUntil(() -> rows(market.listView) == 10);
		more(market.listView);
		idleUntil(() -> rows(market.listView) == 11);
		// The refresh starts by direct call and a tap lands while it runs; afterwards the list
		// holds the first page of 10 again and paging still reaches 11.
		new SecondMarketRefreshListener(market).onRefresh();
		tapRow(market.listView);
		idleUntil(() -> rows(market.listView) == 10);
		more(market.listView);
		idleUntil(() -> rows(market.listView) == 11);
		market.listView.performItemClick(null, 1, 0);
		assertEquals("p-1002", shadowOf(market).getNextStartedActivity().getStringExtra("uuid"));

		market.findViewById(R.id.post).performClick();
		Intent open = shadowOf(market).getNextStartedActivityForResult().intent;
		SendCommonPostActivity send = Robolectric.buildActivity(SendCommonPostActivity.class, open).setup().get();
		assertEquals(send.getString(R.string.secondary_market), ((TextView) send.findViewById(R.id.head_title)).getText().toString());
		camera(send, send.addImage1);
		send.addImage2.performClick();
		popupButton(R.id.btnPhoto).performClick();
		// The "/empty" gallery URI yields no path, so slot 2 stays empty and the post goes out
		// with 1 picture, from the camera slot.
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(NoPathImages.picture("/empty")));
		assertEquals(send.getString(R.string.picture_not_found), ShadowToast.getTextOfLatestToast());
		assertTrue(NoPathImages.last.isClosed());
		write(send, "八成新自行车出售，价格可议");
		idleUntil(send::isFinishing);
		assertEquals(2, newest().get("invitationType").getAsInt());
		assertEquals(1, newest().getAsJsonArray("filePaths").size());

		// The market reloads to its first page of 10 with the new post first.
		shadowOf(market).receiveResult(open, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
		idleUntil(() -> rows(market.listView) == 10);
		assertEquals("八成新自行车出售，价格可议", row(market.listView, 0).getContent());
		// Adapter position 1 is the first post after the header; the wait ends when its image
		// replaces the picture placeholder.
		View shown = market.listView.getAdapter().getView(1, null, market.listView);
		ImageView picture = shown.findViewById(R.id.second_image);
		idleUntil(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.picture);
		// Reusing that row view for position 2 must show the placeholder again, not the previous
		// post's image.
		market.listView.getAdapter().getView(2, shown, market.listView);
		assertEquals(R.drawable.picture, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void complaintsAndRepairsWithRepliesAndANewRepair() {
		// Redirect code 10003 makes login start the complaints screen, and that started intent is
		// used to open it.
		UserSession.loginRedirectCode = 10003;
		Intent open = shadowOf(login()).getNextStartedActivity();
		ComplaintAndRepairsActivity screen = Robolectric.buildActivity(ComplaintAndRepairsActivity.class, open).setup().get();
		ListView complaints = screen.findViewById(R.id.common_list);
		idleUntil(() -> rows(complaints) == 1);
		Repaire complaint = (Repaire) complaints.getItemAtPosition(1);
		assertEquals("楼下夜间施工噪音太大，影响休息", complaint.getContent());
		assertEquals("已联系施工方，22点后停止施工", complaint.getComment());

		screen.findViewById(R.id.repairs_btn).performClick();
		runFor(Duration.ZERO);
		ListView repairs = screen.findViewById(R.id.common_list);
		idleUntil(() -> rows(repairs) == 1);
		View row = repairs.getAdapter().getView(1, null, repairs);
		assertEquals("2栋1单元楼道灯不亮", ((TextView) row.findViewById(R.id.my_repaire)).getText().toString());
		// The repair has no reply, so the reply area is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.reply_layout).getVisibility());

		screen.findViewById(R.id.complaint_and_repairs_add).performClick();
		Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The add button asks for type 11, which the stored post must keep.
		assertEquals(11, add.getIntExtra("type", 0));
		SendCommonPostActivity send = Robolectric.buildActivity(SendCommonPostActivity.class, add).setup().get();
		// Clearing the server's tokens makes the send fail with get_failer and open login; after
		// login, pressing complete again sends the same text.
		server.tokens.clear();
		write(send, "地下车库B区排水沟堵塞，下雨积水");
		idleUntil(() -> send.getString(R.string.get_failer).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(LoginActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
		login();
		send.findViewById(R.id.complete_btn).performClick();
		idleUntil(send::isFinishing);
		assertEquals(11, newest().get("invitationType").getAsInt());

		// The returned result reloads the repairs list to 2 rows, with the new repair at position
		// 1, the first row after the header.
		shadowOf(screen).receiveResult(add, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
		idleUntil(() -> rows(repairs) == 2);
		assertEquals("地下车库B区排水沟堵塞，下雨积水", ((Repaire) repairs.getItemAtPosition(1)).getContent());
	}

	@Test
	public void complaintsWaitForALoginAndListsSurviveARecreate() {
		ActivityController<ComplaintAndRepairsActivity> screen = Robolectric.buildActivity(ComplaintAndRepairsActivity.class).setup();
		runFor(Duration.ZERO);
		ListView list = screen.get().findViewById(R.id.common_list);
		// Logged out, pulling down leaves the header hint at its normal text, so no refresh
		// starts.
		ShopTest.pullDown(list);
		runFor(Duration.ZERO);
		TextView hint = list.findViewById(R.id.xlistview_header_hint_textview);
		assertEquals(app.getString(R.string.xlistview_header_hint_normal), hint.getText().toString());

		login();
		screen.get().findViewById(R.id.complaint_btn).performClick();
		idleUntil(() -> rows(list) == 1);
		// The complaint still lists after a recreate, now in the new activity's list.
		screen.recreate();
		ListView complaints = screen.get().findViewById(R.id.common_list);
		idleUntil(() -> rows(complaints) == 1);

		ActivityController<UserCenterAttentionActivity> follows = Robolectric.buildActivity(UserCenterAttentionActivity.class).setup();
		follows.recreate();
		follows.get().findViewById(R.id.goods_btn).performClick();
		// After these recreates the list shows the followed post p-1004, though the shop tab was
		// chosen before the second one.
		follows.recreate();
		ListView posts = follows.get().findViewById(R.id.common_list);
		idleUntil(() -> rows(posts) == 1);
		assertEquals("p-1004", row(posts, 0).getUuid());
	}

	@Test
	public void myPostsAndDeleteOne() {
		login();
		UserCenterMyPostActivity mine = Robolectric.buildActivity(UserCenterMyPostActivity.class).setup().get();
		idleUntil(() -> rows(mine.listView) == 2);
		assertEquals("p-1003", row(mine.listView, 0).getUuid());
		// The right image button shows the delete boxes; checking the first row removes p-1003
		// from the server and leaves only p-1005 in the list.
		mine.findViewById(R.id.right_imageview).performClick();
		View first = mine.listView.getAdapter().getView(1, null, mine.listView);
		first.findViewById(R.id.check_delete).performClick();
		idleUntil(() -> server.find("posts", "uuid", "p-1003") == null);
		assertEquals(1, rows(mine.listView));
		assertEquals("p-1005", row(mine.listView, 0).getUuid());
	}

	@Test
	public void myFollowsShowPostsAndShopsAndUnfollow() {
		login();
		UserCenterAttentionActivity follows = Robolectric.buildActivity(UserCenterAttentionActivity.class).setup().get();
		ListView posts = follows.findViewById(R.id.common_list);
		idleUntil(() -> rows(posts) == 1);
		assertEquals("p-1004", row(posts, 0).getUuid());
		// The delete button toggles the boxes: the first press shows them, the second hides them
		// again before the shop tab is opened.
		follows.findViewById(R.id.delete_btn).performClick();
		assertEquals(View.VISIBLE, posts.getAdapter().getView(1, null, posts).findViewById(R.id.check_delete).getVisibility());
		follows.findViewById(R.id.delete_btn).performClick();

		follows.findViewById(R.id.goods_btn).performClick();
		runFor(Duration.ZERO);
		ListView shops = follows.findViewById(R.id.common_list);
		idleUntil(() -> rows(shops) == 1);
		assertEquals("b-1001", row(shops, 0).getUuid());

		follows.findViewById(R.id.post_btn).performClick();
		follows.findViewById(R.id.delete_btn).performClick();
		runFor(Duration.ZERO);
		ListView again = follows.findViewById(R.id.common_list);
		// Checking the only followed post's box unfollows it on the server and empties the list.
		again.getAdapter().getView(1, null, again).findViewById(R.id.check_delete).performClick();
		idleUntil(() -> !followed("p-1004"));
		assertEquals(0, rows(again));
	}
}
