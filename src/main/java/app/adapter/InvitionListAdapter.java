/*
 * Lists Invition entries by name under letter headers. A row shows its header only when its
 * initial differs from the previous row's, so each letter appears once only if items are sorted by
 * acronym.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.Invition;

import java.util.List;

public class InvitionListAdapter extends BaseListAdapter<Invition>{

	public InvitionListAdapter(Context context, List<Invition> items) {
		super(context, items);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InvitionViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_item_layout, null);
			holder = new InvitionViewHolder();
			holder.letterView = (TextView) convertView.findViewById(R.id.top_name);
			holder.cityNameView = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (InvitionViewHolder) convertView.getTag();
		}
		holder.cityNameView.setText(items.get(position).getName());
		String currentLetter=getInitialLetter(position, items.get(position));
		// getInitialLetter returns only a letter or "#", never " ", so the first row always shows
		// its header.
		String previousLetter=" ";
		if (position - 1 >= 0) {
			previousLetter = getInitialLetter(position-1,items.get(position-1));
		} else {
			previousLetter = " ";
		}

		// For example, acronyms "bj", "bd" and "cd" show B on the first row, no header on the
		// second and C on the third.
		if (!previousLetter.equals(currentLetter)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(currentLetter);
		} else {
			// The header is hidden explicitly because a recycled row may still have it visible.
			holder.letterView.setVisibility(View.GONE);
		}
		holder.cityNameView.setText(items.get(position).getName());
		
		return convertView;
	}

	
	private String getInitialLetter(int position,Invition invition) {
		// An empty or all-blank acronym makes substring throw, and a null acronym makes trim
		// throw.
		String initial = invition.getAcronym().trim().substring(0, 1).toUpperCase();
		   // Any first character that is not A to Z after upper-casing, such as a digit, is
		   // grouped under "#".
		   if (!initial.matches("[A-Z]")) {
			   initial = "#";
			  
		  }
		return initial;
	}

	class InvitionViewHolder {
		TextView letterView;
		TextView cityNameView;
	}
	
	
	
}
