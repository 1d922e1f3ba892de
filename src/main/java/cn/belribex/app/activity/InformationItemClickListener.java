/*
 * Item-click handler for InformationShowActivity's list. It reports a browse of the tapped entry's
 * uuid, then opens InformationDetailsActivity with that entry's access HTML URL under the extra
 * key "uriFalg".
 */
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps the list position onto infos, so position 1 reads infos.get(0).
        activity.reportBrowse(activity.infos.get(position - 1).getUuid());
        goDetail(activity.infos.get(position - 1));

    }

    private void goDetail(Information information) {
        Intent intent = new Intent(activity, InformationDetailsActivity.class);
        intent.putExtra("uriFalg",information.getAccessHtmlUrl());
        activity.startActivity(intent);
    }
}
