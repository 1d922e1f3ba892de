/*
 * Takes one page of notices for NoticeListFragment. On the status 00000 it parses the body with
 * Gson and appends any rows to the fragment's notices. On any other status, an exception or a
 * failed request, the page steps back, so a later load-more asks for it again.
 */
package app.fragment;

import android.content.Context;

import http.HttpResponse;
import app.util.ProgressRequestCallback;
import cn.belribex.app.modle.Notice;
import cn.belribex.app.modle.NoticeRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class NoticeLoadCallback extends ProgressRequestCallback {
	final NoticeListFragment owner;

	NoticeLoadCallback(NoticeListFragment noticeListFragment, Context context) {
		super(context);
		owner = noticeListFragment;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response.result);
			String status = jsonObject.getString("status");
			// A missing status field makes getString throw, which lands in the catch below.
			if (status.equals("00000")) {
				String json = response.result;
				Gson gson = new Gson();
				NoticeRespone respone = gson.fromJson(json, NoticeRespone.class);
				List<Notice> notices = respone.getRows();
				if (notices != null) {
					owner.notices.addAll(notices);
					owner.adapter.notifyDataSetChanged();
				}
			} else if (owner.page > 1) {
				owner.page--;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (owner.page > 1) {
				owner.page--;
			}
		} finally {
			// Both indicators stop whichever one started this request.
			owner.listView.stopRefresh();
			owner.listView.stopLoadMore();
		}
	}

	@Override
	public void onFailure(HttpException e, String json) {
		super.onFailure(e, json);
		if (owner.page > 1) {
			owner.page--;
		}
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}
}
