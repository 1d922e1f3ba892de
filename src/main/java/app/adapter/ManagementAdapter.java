/*
 * Binds rows of a String list to a layout with a check button, a type name, start and end dates, a
 * month count and an amount. Each bind tags the start and end date views with the row position and
 * attaches one shared YearMonthClickListener to them. Only the first row shows the header table
 * row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import cn.belribex.app.R;

import java.util.List;

public class ManagementAdapter extends BaseListAdapter<String> {

	public ManagementAdapter(Context context, List<String> items) {
		super(context, items);

	}
	/**
	 * Created while the adapter is being constructed and shared by every row; the clicked row is
	 * known from the view's tag.
	 */
	private View.OnClickListener clickListener = new YearMonthClickListener(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManagementViewHolder holder = null;
		if (convertView == null) {
			holder = new ManagementViewHolder();
			convertView = inflater.inflate(R.layout.managent_item_layout, null);
			holder.checkButton = (Button) convertView.findViewById(R.id.check_btn);
			holder.typeName = (TextView) convertView.findViewById(R.id.type_name);
			holder.startDate = (TextView) convertView.findViewById(R.id.start_date);
			holder.endDate = (TextView) convertView.findViewById(R.id.end_date);
			holder.totalMonth = (TextView) convertView.findViewById(R.id.total_month);
			holder.oneTotalMoney = (TextView) convertView.findViewById(R.id.one_total_money);
			holder.firstRow = ((TableRow) convertView.findViewById(R.id.first_tablelayout));
			convertView.setTag(holder);
		} else {
			holder = (ManagementViewHolder) convertView.getTag();
		}
		// Tags and listeners are set on every bind because a recycled row would otherwise keep the
		// previous row's position.
		holder.endDate.setTag(position);
		holder.endDate.setOnClickListener(clickListener);
		holder.startDate.setTag(position);
		holder.startDate.setOnClickListener(clickListener);
		// Position 0 shows the header row and every other position hides it; both cases are set
		// because views are recycled.
		if (position == 0) {
			holder.firstRow.setVisibility(View.VISIBLE);

		} else {
			holder.firstRow.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ManagementViewHolder {
		Button checkButton;
		TextView typeName;
		TextView statusView;
		TextView startDate;
		TextView endDate;
		TextView totalMonth;
		TextView oneTotalMoney;
		TableRow firstRow;
	}

}
