/*
 * Shows invitations of one given type in a pull-to-refresh list that asks for ten rows per page.
 * setupList wires the list to an adapter over repaires, to the refresh listener and to an item
 * listener that does nothing. loadRepaires sends a page request when the session has a village
 * uuid, and RepairLoadCallback appends the rows. The refresh listener resets or advances page, and
 * reloadRepaires fetches the first page until a request has gone out.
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

import app.adapter.RepaireAdapter;
import app.api.ServerApi;
import http.RequestParams;
import app.util.AppUtil;
import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.R;
import cn.belribex.app.modle.Repaire;
import cn.belribex.app.view.XListView;
import cn.belribex.app.view.XListView.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "NewApi" })
public class RepairFragment extends Fragment implements OnClickListener {
	XListView listView;
	RepaireAdapter adapter;

	List<Repaire> repaires = new ArrayList<Repaire>();
	private Context context;
	String refreshTime = AppUtil.currentTime();
	public boolean loaded = false;

	// Sent as invitationType; it stays 0 when the no-argument constructor is used.
	private int type = 0;

	// One-based page number; load-more raises it and the callback steps it back when that page
	// fails.
	int page = 1;
	private int pageSize = 10;

	// For the system when it re-creates the fragment; onCreateView then takes the activity.
	public RepairFragment() {
	}

	public RepairFragment(Context context, int type) {
		this.context = context;
		this.type = type;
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
		inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the container's layout params are not applied to the root.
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

			adapter = new RepaireAdapter(context, repaires);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(itemClickListener);
		}
	}

	public void loadRepaires() {
		// The guard reads the session's village uuid, while the value sent as vallageUuid comes
		// from the stored invitation uuid.
		if (UserSession.getInstance().getVillageUuid() != null) {
			RequestParams params = new RequestParams();

			String vallageUuid = UserPrefs.getInvitionUuid(context);
			params.addParam("vallageUuid", vallageUuid);
			params.addParam("invitationType", String.valueOf(type));
			params.addParam("page", String.valueOf(page));
			params.addParam("rows", String.valueOf(pageSize));
			ServerApi.getInstance().findInvitationPage(context, params,
					new RepairLoadCallback(this, context));
		} else if (listView != null) {
			// No session village uuid: no request is sent, the list is redrawn, and both spinners
			// are stopped here instead of in a callback.
			adapter.notifyDataSetChanged();
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	public void reloadRepaires() {
		// Runs until a request has been sent, so switching back to this tab does not refetch.
		if (!loaded) {
			page = 1;
			repaires.clear();
			loadRepaires();
			// Stays false when there is no village uuid, so the next call tries again.
			loaded = UserSession.getInstance().getVillageUuid() != null;
		}
	}

	private OnItemClickListener itemClickListener = new EmptyRepairItemClickListener(
			this);

	private PullRefreshListener refreshListener = new RepairRefreshListener(this);

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
