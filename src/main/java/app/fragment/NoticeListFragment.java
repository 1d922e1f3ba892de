/*
 * Lists notices of one level as a paged, pull-to-refresh list filled into notices, which
 * NoticeAdapter displays. The first page is fetched when the view is built with an empty list;
 * refresh() empties the list and returns to page 1, fetching right away only once the view exists.
 * onLoadMore advances the page and fetches, and each response goes to NoticeLoadCallback together
 * with this fragment.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.NoticeAdapter;
import app.api.ServerApi;
import app.util.AppUtil;
import app.util.UserPrefs;
import cn.belribex.app.R;
import cn.belribex.app.modle.Notice;
import cn.belribex.app.view.XListView;
import cn.belribex.app.view.XListView.PullRefreshListener;
import http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表，level 为 2 时是紧急公告，为 1 时是一般公告
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class NoticeListFragment extends Fragment implements PullRefreshListener
{
	XListView listView;
	NoticeAdapter adapter;

	List<Notice> notices = new ArrayList<Notice>();
	Context context;

	private int level;
	private String refreshTime = AppUtil.currentTime();

	// 页码从 1 开始
	int page = 1;
	private int pageSize = 10;

	@SuppressLint("ValidFragment")
	public NoticeListFragment(Context context, int level)
	{
		this.context = context;
		this.level = level;
		// 列表未显示前就可能收到数据，所以适配器在这里创建
		adapter = new NoticeAdapter(context, notices, level);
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
		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		// Skipping the fetch when notices already holds items keeps a rebuilt view from loading
		// page 1 again on top of them.
		if (notices.isEmpty())
		{
			loadNotices();
		}
		return rootView;
	}

	/**
	 * 清空列表，重新加载第一页；列表还没建好时（刚换上来），由 onCreateView 加载，因为回调要用 listView
	 */
	public void refresh()
	{
		page = 1;
		notices.clear();
		adapter.notifyDataSetChanged();
		// Without a view the list stays empty, so the next onCreateView finds it empty and
		// performs the fetch.
		if (getView() != null)
		{
			loadNotices();
		}
	}

	private void loadNotices()
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", UserPrefs.getToken(context));
		params.addBodyParameter("villageUuid", UserPrefs.getInvitionUuid(context));
		params.addBodyParameter("level", String.valueOf(level));
		params.addBodyParameter("page", String.valueOf(page));
		params.addBodyParameter("rows", String.valueOf(pageSize));
		ServerApi.getInstance().findNoticePage(context, params, new NoticeLoadCallback(this, context));
	}

	@Override
	public void onRefresh()
	{
		listView.setRefreshTime(refreshTime);
		refreshTime = AppUtil.currentTime();
		refresh();
	}

	@Override
	public void onLoadMore()
	{
		// The page is raised before the request is built, so the request asks for the next page.
		page++;
		loadNotices();
	}
}
