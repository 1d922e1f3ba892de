/*
 * Shows one category of neighborhood posts as a paged, pull-to-refresh list. refresh() resets to
 * page 1 and fetches, onLoadMore advances the page and fetches, and PostPageCallback appends each
 * returned page to posts, the list the adapter displays, stepping the page back when a load fails.
 * The loaded flag lets refresh() fetch only once until it is cleared, as onRefresh does. Every
 * response ends by stopping the list's refresh and load-more indicators.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.adapter.PostAdapter;
import app.api.ServerApi;
import app.util.AppUtil;
import app.util.ProgressRequestCallback;
import app.util.UserPrefs;
import cn.belribex.app.R;
import cn.belribex.app.activity.NeighborhoodActivity;
import cn.belribex.app.activity.NeighborhoodDetailActivity;
import cn.belribex.app.modle.Post;
import cn.belribex.app.modle.PostRespone;
import cn.belribex.app.view.XListView;
import cn.belribex.app.view.XListView.PullRefreshListener;
import http.HttpResponse;
import http.RequestParams;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 邻里圈的一个分类页，type 为 NeighborhoodActivity.TYPE_ALL 时显示全部分类
 */
@SuppressLint("ValidFragment")
public class NeighborhoodFeedFragment extends Fragment implements PullRefreshListener, OnItemClickListener
{
	XListView listView;
	PostAdapter adapter;

	/**
	 * Filled only by PostPageCallback and emptied only by refresh().
	 */
	List<Post> posts = new ArrayList<Post>();
	Context context;

	// 为 true 时 refresh 不再加载，发帖后置为 false 重新加载
	public boolean loaded = false;

	private int type;
	/**
	 * Time of the previous refresh: onRefresh shows it as the list's last-refresh label and only
	 * then stamps the current time for the next pull.
	 */
	private String refreshTime = AppUtil.currentTime();

	// 页码从 1 开始
	private int page = 1;
	private int pageSize = 10;

	@SuppressLint("ValidFragment")
	public NeighborhoodFeedFragment(Context context, int type)
	{
		this.context = context;
		this.type = type;
		// 列表未显示前就可能收到数据，所以适配器在这里创建
		adapter = new PostAdapter(context, posts, type);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_common, null);
		listView = (XListView) rootView.findViewById(R.id.common_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListener(this);
		listView.setRefreshTime(refreshTime);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return rootView;
	}

	/**
	 * 第一次调用时清空列表并加载第一页，之后要先把 loaded 置为 false
	 */
	public void refresh()
	{
		if (!loaded)
		{
			// Clearing before the request makes the old posts vanish at once, so page 1's results
			// are not appended after them.
			page = 1;
			posts.clear();
			adapter.notifyDataSetChanged();
			loadPosts();
			loaded = true;
		}
	}

	private void loadPosts()
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("vallageUuid", UserPrefs.getVillageUuid(context));
		// With TYPE_ALL the invitationType field is left out, so no category filter is sent.
		if (type != NeighborhoodActivity.TYPE_ALL)
			params.addBodyParameter("invitationType", String.valueOf(type));
		params.addBodyParameter("page", String.valueOf(page));
		params.addBodyParameter("rows", String.valueOf(pageSize));
		ServerApi.getInstance().findInvitationPage(context, params, new PostPageCallback(context));
	}

	@Override
	public void onRefresh()
	{
		listView.setRefreshTime(refreshTime);
		refreshTime = AppUtil.currentTime();
		loaded = false;
		refresh();
	}

	@Override
	public void onLoadMore()
	{
		// The page is advanced before the request; PostPageCallback steps it back if the load
		// fails, so the same page is asked for on the next pull.
		page++;
		loadPosts();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 第 0 行是列表头
		Intent intent = new Intent(context, NeighborhoodDetailActivity.class);
		intent.putExtra("uuid", posts.get(position - 1).getUuid());
		context.startActivity(intent);
	}

	/**
	 * 把一页帖子追加到列表，结束后停止列表的刷新和加载
	 */
	private class PostPageCallback extends ProgressRequestCallback
	{
		PostPageCallback(Context context)
		{
			super(context);
		}

		@Override
		public void onSuccess(HttpResponse<String> response)
		{
			super.onSuccess(response);
			try
			{
				JSONObject jsonObject = new JSONObject(response.result);
				// Only status 00000 counts as success; any other status is handled like a failure
				// and steps the page back.
				if (jsonObject.getString("status").equals("00000"))
				{
					PostRespone respone = new Gson().fromJson(response.result, PostRespone.class);
					if (respone.getRows() != null)
					{
						posts.addAll(respone.getRows());
						adapter.notifyDataSetChanged();
					}
				} else if (page > 1)
				{
					// The page > 1 guard keeps page at 1 or more: at page 3 a load more sets 4, a
					// failure returns it to 3, and the next pull asks for 4 again.
					page--;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				if (page > 1)
				{
					page--;
				}
			} finally
			{
				// In finally so the indicators stop even when parsing throws.
				stopListView();
			}
		}

		@Override
		public void onFailure(HttpException e, String msg)
		{
			super.onFailure(e, msg);
			if (page > 1)
			{
				page--;
			}
			stopListView();
		}
	}

	private void stopListView()
	{
		// listView is null until onCreateView runs, and refresh() can start a load before that.
		if (listView != null)
		{
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
}
