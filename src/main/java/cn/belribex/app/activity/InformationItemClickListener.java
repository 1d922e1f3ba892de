package cn.belribex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belribex.app.modle.Information;

class InformationItemClickListener implements AdapterView.OnItemClickListener {
    final InformationShowActivity activity;

    InformationItemClickListener(InformationShowActivity informationShowActivity) {
        this.activity = informationShowActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.reportBrowse(activity.infos.get(i - 1).getUuid());
        goDetail(activity.infos.get(i - 1));

    }

    private void goDetail(Information information) {
        Intent intent = new Intent(activity, InformationDetailsActivity.class);
        intent.putExtra("uriFalg",information.getAccessHtmlUrl());
        activity.startActivity(intent);
    }
}
