/*
 * Returns the tapped invitation's name and uuid as the activity result and closes the screen. When
 * saveSelection is set, it first saves the choice together with the activity's city and cityNo in
 * UserPrefs.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belribex.app.modle.Invition;
import app.util.UserPrefs;

class InvitationItemClickListener implements AdapterView.OnItemClickListener{
	final ChooseInvitationActivity activity;
	
	InvitationItemClickListener(ChooseInvitationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the index into invitions, with no header offset.
		Invition invition = activity.invitions.get(position);
		Intent intent = new Intent();
		intent.putExtra("invitation", invition.getName());
		intent.putExtra("inviUuid", invition.getUuid());
		if(activity.saveSelection){
			UserPrefs.saveInvitionInfo(activity, invition.getUuid(), invition.getName(),activity.city, activity.cityNo);
		}
		activity.setResult(ChooseInvitationActivity.RESULT_CODE, intent);
		activity.finish();
	}

}
