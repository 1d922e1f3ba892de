/*
 * Shows information categories in a grid and opens the item list for the category that is tapped.
 * The types list starts empty and is the same list given to InformationTypeAdapter. loadTypes asks
 * ServerApi.findInfoTypePage for the categories, and InformationTypeCallback receives the reply.
 * On a tap, the category's name and uuid are passed to InformationShowActivity under the keys that
 * activity reads.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.InformationTypeAdapter;
import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.InformationType;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView backImage;
    private TextView headTitle;
    InformationTypeAdapter adapter;
    private GridView gridView;
    /**
     * This same list is given to the adapter and indexed by onItemClick, so a grid position maps
     * directly to an entry here.
     */
    List<InformationType> types = new ArrayList<InformationType>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        initViews();
        loadTypes();
    }

    public void initViews() {
        backImage = (ImageView) findViewById(R.id.back_image);
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(R.string.health_title);
        gridView = (GridView) findViewById(R.id.ch_gridview);
        adapter = new InformationTypeAdapter(this, types);
        gridView.setAdapter(adapter);
        backImage.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    /**
     * A public entry point that only forwards to requestTypes.
     */
    public void loadTypes() {
        requestTypes();
    }

    private void requestTypes() {
        ServerApi.getInstance().findInfoTypePage(this,
                new InformationTypeCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_image:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(this, InformationShowActivity.class);
        // These keys match InformationShowActivity's EXTRA_HEAD_TITLE and EXTRA_TYPE_UUID; no
        // village uuid is sent from here.
        intent.putExtra("headTitle", types.get(position).getName());
        intent.putExtra("typeUuid", types.get(position).getUuid());
        startActivity(intent);
    }
}
