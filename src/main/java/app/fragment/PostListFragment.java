/*
 * Shows posts of type 1 in a pull-to-refresh list that asks for ten rows per page. setupList wires
 * the list to an adapter over posts and to the refresh and item-click listeners. loadPosts sends
 * one page request, and PostLoadCallback appends the rows to posts. The refresh listener resets
 * page to 1 or advances it, and reloadPosts fetches the first page only once per instance.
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

@SuppressLint({"ValidFragment", "NewApi"})
public class PostListFragment extends Fragment implements OnClickListener
{
	XListView listView;
	MyPostAdapter adapter;
	
	List<Post> posts = new ArrayList<Post>();	
	Context context;
	
	String refreshTime = AppUtil.currentTime();
	
	public boolean loaded = false;
	
	private final int postType = 1;
	
	// One-based page number; load-more raises it and the callback steps it back when that page
	// fails.
	int page = 1;
	private int pageSize = 10;
	
	// For the system when it re-creates the fragment; onCreateView then takes the activity.
	public PostListFragment()
	{
	}

	@SuppressLint("ValidFragment") 
	public PostListFragment(Context context)
	{
		this.context = context;
	}

	private LayoutInflater inflater;
	private View rootView;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		if(context == null)
		{
			context = getActivity();
		}
		// Inflates with the stored context and no parent, so the container's layout params are not
		// applied.
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.fragment_common, null);

		setupList();

		return rootView;
	}

	private void setupList()
	{
		if(rootView != null)
		{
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
	
	public void loadPosts()
	{
		String uuid = UserPrefs.getInvitionUuid(context);
		// Sends nothing unless an invitation uuid is stored; the request carries the token, the
		// post type and the paging values.
		if(uuid != null)
		{
			RequestParams params = new RequestParams();
			
			params.addParam("token", UserPrefs.getToken(context));
			params.addParam("type", String.valueOf(postType));
			params.addParam("page", String.valueOf(page));
			params.addParam("rows", String.valueOf(pageSize));
			ServerApi.getInstance().findAttentionInvitationPage(context, params, new PostLoadCallback(this, context));
		}
	}
	
	public void reloadPosts()
	{
		// loaded turns true once the request is sent, so later calls skip it even after a failure;
		// pull-to-refresh still reloads.
		if(!loaded)
		{
			page = 1;
			posts.clear();
			loadPosts();
			loaded = true;
		}
	}
	
	private OnItemClickListener itemClickListener = new PostItemClickListener(this);

	private PullRefreshListener refreshListener = new PostRefreshListener(this);

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

	public MyPostAdapter getAdapter()
	{
		return adapter;
	}

	public void setAdapter(MyPostAdapter adapter)
	{
		this.adapter = adapter;
	}
}
