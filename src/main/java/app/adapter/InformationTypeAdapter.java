/*
 * Grid adapter for InformationType items that shows each item's image and name. It colors each
 * cell's background from a three-color cycle chosen by the cell's position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageLoaderHelper;
import cn.belribex.app.R;
import cn.belribex.app.modle.InformationType;

import java.util.List;

public class InformationTypeAdapter extends BaseListAdapter<InformationType> {

	public InformationTypeAdapter(Context context,List<InformationType> items) {
		super(context, items);
		
	}
	/**
	 * The color index is set from the position on each bind, so a cell keeps its color however
	 * often or in whatever order rows bind.
	 */
	private int colorIndex=0;
	/**
	 * Color resource ids, resolved to color values through the context when a cell binds.
	 */
	int[] colors=new int[]{R.color.health_color1,R.color.health_color2,R.color.health_color3};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder holder=null;
		if(convertView==null){
			holder=new InfoViewHolder();
			convertView=inflater.inflate(R.layout.grid_item_layout, null);
			holder.container=(RelativeLayout)convertView.findViewById(R.id.grid_relative);
			holder.icon=(ImageView) convertView.findViewById(R.id.grid_icon);
			holder.nameView=(TextView) convertView.findViewById(R.id.grid_tv);
			
			convertView.setTag(holder);
		}
		else{
			holder=(InfoViewHolder) convertView.getTag();
		}
		// With a null items list the cell is returned without content.
		if(items!=null){
			InformationType information=items.get(position);
			ImageLoaderHelper.getInstance().displayImage(information.getImgPath(), holder.icon);
			// Consecutive pairs share a color: positions 0 and 1 give 0, positions 2 and 3 give 1,
			// positions 4 and 5 give 2, and positions 6 and 7 wrap back to 0.
			colorIndex = position / 2 % colors.length;
			if(colorIndex>2){
				colorIndex=0;
			}
			// getColor turns the resource id into the color value that setBackgroundColor needs.
			holder.container.setBackgroundColor(context.getResources().getColor(colors[colorIndex]));
			ImageLoaderHelper.getInstance().displayImage(information.getImgPath(), holder.icon);
			
			holder.nameView.setText(information.getName());
			System.out.println(information.getName()+colorIndex+"--"+position);
			if((position+1)%2==0){
				colorIndex++;
			}
		}
		return convertView;
	}
    class InfoViewHolder{
    	RelativeLayout container;
    	ImageView icon;
    	TextView nameView;
    }
}
