/*
 * Shows posts of type 2 in a pull-to-refresh list that asks for ten rows per page. setupList wires
 * the list to an adapter over posts and to the refresh and item-click listeners. loadPosts sends
 * one page request, and ManagedPostLoadCallback appends the rows to posts. The refresh listener
 * resets page to 1 or advances it. The item listener stores the tapped post in selectedPost, so
 * removeSelectedPost can later drop it from the list.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;

import app.adapter.MyPostAdapter;
import app.api.ServerApi;
import http.RequestParams;
import app.util.AppUtil;
import app.util.UserPrefs;
import cn.belribex.app.R;
import cn.belribex.app.modle.Post;
import cn.belribex.app.view.XListView;
import cn.belribex.app.view.XListView.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ManagedPostFragment extends Fragment implements OnClickListener {
	// The item listener passes this code when it starts the detail activity for a result.
	public static final int REQUEST_CODE = 1101;

	XListView listView;
	MyPostAdapter adapter;

	List<Post> posts = new ArrayList<Post>();
	Context context;
	String refreshTime = AppUtil.currentTime();
	public boolean loaded = false;

	private final int postType = 2;

	// One-based page number, raised by load-more and stepped back by the callback when a page
	// fails.
	int page = 1;
	private int pageSize = 10;

	// For the system when it re-creates the fragment; onCreateView then takes the activity.
	public ManagedPostFragment() {
	}

	@SuppressLint("ValidFragment")
	public ManagedPostFragment(Context context) {
		this.context = context;
	}

	private LayoutInflater inflater;
	private View rootView;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		// Inflates with the stored context and no parent, so layout params from the container are
		// not applied to the root.
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.fragment_common, null);

		setupList();

		return rootView;
	}

	private void setupList() {
		if (rootView != null) {
			listView = (XListView) rootView.findViewById(R.id.common_list);

			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);

			listView.setRefreshListener(refreshListener);
			listView.setRefreshTime(refreshTime);

			adapter = new MyPostAdapter(context, posts, true);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(itemClickListener);
		}
	}

	public void loadPosts() {
		String uuid = UserPrefs.getInvitionUuid(context);
		// Only sends a request when an invitation uuid is stored; the request carries the token,
		// the post type and the paging values.
		if (uuid != null) {
			RequestParams params = new RequestParams();

			params.addParam("token", UserPrefs.getToken(context));
			params.addParam("type", String.valueOf(postType));
			params.addParam("page", String.valueOf(page));
			params.addParam("rows", String.valueOf(pageSize));
			ServerApi.getInstance().findAttentionInvitationPage(context, params,
					new ManagedPostLoadCallback(this, context));
		}
	}

	public void setAdapter(MyPostAdapter adapter) {
		this.adapter = adapter;
	}

	// loaded is set as soon as the request is sent, so later calls do nothing even if it failed;
	// pull-to-refresh still reloads.
	public void reloadPosts() {
		if (!loaded) {
			page = 1;
			posts.clear();
			loadPosts();
			loaded = true;
		}
	}

	// post last opened from the list
	Post selectedPost;

	private OnItemClickListener itemClickListener = new ManagedPostItemClickListener(
			this);

	private PullRefreshListener refreshListener = new ManagedPostRefreshListener(this);

	@Override
	public void onClick(View v) {
		v.getId();
	}

	public MyPostAdapter getAdapter() {
		return adapter;
	}

	public void removeSelectedPost() {
		// Removal goes by equality; a null or already removed post leaves the list unchanged, and
		// the adapter is notified anyway.
		posts.remove(selectedPost);
		adapter.notifyDataSetChanged();
	}
}
