/*
 * Handles the server response to a delete request made by DeleteClickListener. When the status
 * field equals the code compared here, it shows the response message and removes the goods item by
 * the stored indexes. It drops the shop when the shop has no goods left, then rebinds and
 * republishes the selection. Any exception while parsing or updating is caught and printed.
 */
package app.adapter;

import android.content.Context;
import android.widget.Toast;

import app.util.ProgressRequestCallback;
import http.HttpResponse;
import cn.belribex.app.modle.DeleteGoodsRespone;

import com.google.gson.Gson;

import org.json.JSONObject;

class DeleteCallback extends ProgressRequestCallback{
	private final CartAdapter.CartItemTag tag;
	final DeleteClickListener listener;
	DeleteCallback( DeleteClickListener listener,Context context,CartAdapter.CartItemTag tag){
		super(context);
		this.listener=listener;
		this.tag=tag;
	}
	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			// The body is parsed twice: once as a JSONObject to read status, and once with Gson to
			// get the full response.
			JSONObject json=new JSONObject(response.body);
			if(json.getString("status").equals("00000")){
				DeleteGoodsRespone deleteGoodsRespone = new Gson().fromJson(response.body, DeleteGoodsRespone.class);
				Toast.makeText(this.listener.adapter.context,deleteGoodsRespone.getR(),Toast.LENGTH_SHORT).show();
				// childPosition is an int, so this removes by index. The indexes date from the
				// bind that created the tag, so they point at the right item only if the lists
				// have not changed since.
				listener.adapter.items.get(tag.groupPosition).getCartMerchandiseVoList().remove(tag.childPosition);
				// For example, deleting the only goods item of a shop empties its list, so the
				// shop is removed and every later shop moves up one position.
				if(listener.adapter.items.get(tag.groupPosition).getCartMerchandiseVoList().size()==0){
					listener.adapter.items.remove(tag.groupPosition);
				}
				listener.adapter.notifyDataSetChanged();
				listener.adapter.collectSelected();
				if (listener.adapter.listener != null) {
					listener.adapter.listener.onSelectionChanged(listener.adapter.selectedGoods);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
