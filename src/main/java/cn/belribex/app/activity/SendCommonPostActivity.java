/*
 * Lets the user write a post with up to three attached images and upload it as one multipart
 * request. onCreate restores the pending camera file name and the selected slot, wires the views,
 * and reads the post type from the intent to choose the title. The camera and gallery callbacks
 * start external activities. onActivityResult writes a scaled copy of the returned image, shows it
 * in imageViews[selectedIndex], and stores the copy's path as that view's tag. On submit, the text
 * is checked to be 10–200 characters. The tagged paths become "files" parts next to the text
 * fields, and the request goes to ServerApi.addInvitation.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.api.ServerApi;
import popup.FilterPopup;
import popup.PhotoPickPopup.PhotoPickListener;
import app.util.BitmapUtils;
import app.util.ImageLoaderHelper;
import app.util.UserPrefs;
import http.RequestParams;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import com.example.network.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.NameValuePair;

/**
 * 发布帖子、投诉、闲置
 * 
 */
public class SendCommonPostActivity extends BaseActivity 
 							 implements OnClickListener,PhotoPickListener{	
	/**
	 * Intent extra key, read as an int in initPostType; the value picks the title and is also sent
	 * as invitationType.
	 */
	public static final String TYPE_EXTRA = "type";
	
    /**
     * The two request codes tell camera results from gallery results in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
	
	private final static int GALLERY_REQUEST_CODE = 2;	
	
	FilterPopup categoryPicker;
	
	private ImageView backImage;
	
	private TextView titleText;
	
	private EditText contentEdit;
	
	ImageView addImage1;
	
	ImageView addImage2;
	
	ImageView addImage3;
	
	ImageView deleteImage1;
	ImageView deleteImage2;
	ImageView deleteImage3;
	
	private Button completeButton;
	
	/**
	 * Index into imageViews (0 to 2) of the slot that the next camera or gallery result fills; it
	 * is kept in the saved state so it survives recreation.
	 */
	int selectedIndex;
	
	TextView titleView;
	
	/**
	 * File name inside BitmapUtils.imageDir that the camera app writes to; it is saved in the
	 * bundle because the activity can be recreated while the camera app is in front.
	 */
	private String cameraImageName = "";
	
	/** 拍照和相册选择的图片的预览控件 */
	private ImageView[] imageViews = new ImageView[3];
	
	/**
	 * Overwritten in initPostType; Bundle.getInt returns 0 when the extra is absent.
	 */
	int postType = 1;
	
	private OnClickListener addImageListener = new SendCommonPostImageAddClickListener(this);

	private OnClickListener deleteImageListener = new SendCommonPostImageDeleteClickListener(this);

	private OnClickListener categoryClickListener = new SendCommonPostCategoryClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before any result is delivered, so onActivityResult after recreation still
		// knows the file name and the slot.
		if(savedInstanceState != null){
			cameraImageName = savedInstanceState.getString("cameraImageName");
			selectedIndex = savedInstanceState.getInt("selectedIndex");
		}
		
		setContentView(R.layout.post);
		
		initViews();
		
		initPostType();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraImageName", cameraImageName);
		outState.putInt("selectedIndex", selectedIndex);
	}
	
	/**
	 * 
	 * Description: 初始化界面控件
	 */
	public void initViews()
	{	
		findViewById(R.id.select_type_layout).setVisibility(View.GONE);
		backImage = (ImageView)findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		
		titleText = (TextView)findViewById(R.id.head_title);
		titleText.setText(R.string.post_hint);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setOnClickListener(this);

		contentEdit = (EditText)findViewById(R.id.content_edit);
		
		addImage1 = (ImageView)findViewById(R.id.image_add_1);
		addImage1.setOnClickListener(addImageListener);
		addImage2 = (ImageView)findViewById(R.id.image_add_2);
		addImage2.setOnClickListener(addImageListener);
		addImage3 = (ImageView)findViewById(R.id.image_add_3);
		addImage3.setOnClickListener(addImageListener);
		
		// The array order maps slot index to view: slot 0 is image_add_1, and so on; both
		// submission and result handling rely on this mapping.
		imageViews[0] = addImage1;
		imageViews[1] = addImage2;
		imageViews[2] = addImage3;
		
		deleteImage1 = (ImageView)findViewById(R.id.image_delete1);
		deleteImage1.setOnClickListener(deleteImageListener);
		deleteImage2 = (ImageView)findViewById(R.id.image_delete2);
		deleteImage2.setOnClickListener(deleteImageListener);
		deleteImage3 = (ImageView)findViewById(R.id.image_delete3);
		deleteImage3.setOnClickListener(deleteImageListener);
		
		completeButton = (Button)findViewById(R.id.complete_btn);
		completeButton.setOnClickListener(this);
	}	
	
	/**
	 * Description: 初始化界面的标题
	 */
	public void initPostType()
	{
		if(getIntent() != null){
			postType = getIntent().getExtras().getInt(TYPE_EXTRA);
			// A type other than these three cases keeps the post_hint title set in initViews.
			switch(postType){
			case SecondMarketActivity.SECOND_MARKET_TYPE:
				titleText.setText(getString(R.string.secondary_market));
				break;
			case ComplaintAndRepairsActivity.TYPE_COMPLAINT:
				titleText.setText(getString(R.string.complaint_btn));
				break;
			case ComplaintAndRepairsActivity.TYPE_REPAIRS:
				titleText.setText(getString(R.string.repairs_btn));
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.complete_btn:
			String content = contentEdit.getText().toString();
			// The bounds are in characters and inclusive: 9 characters is rejected, while 10 and
			// 200 are accepted.
			if(content.length() < 10){
				this.showToast(getString(R.string.content_tips));
				return;
			}
			if(content.length() > 200)
			{
				this.showToast(getString(R.string.content_tips2));
				return;
			}
				RequestParams params = new RequestParams();
				params.addParam("token", UserPrefs.getToken(this));
				params.addParam("vallageUuid", UserPrefs.getVillageUuid(this));
				params.addParam("invitationType", String.valueOf(postType));
				params.addParam("content", content);
				// A slot's tag holds the absolute path of its scaled image, and empty slots are
				// skipped. Every filled slot is added under the same "files" name, so two images
				// give two "files" parts.
				for(ImageView view : imageViews){
					String imageUrl = (String)view.getTag();
					if(TextUtils.isEmpty(imageUrl)) {
						continue;
					}
					params.addFile("files", new File(imageUrl));
				}
				
				List<NameValuePair> allParams = params.getParams();
	  			HashMap<String, List<FileBody>> allFiles = params.getFileParams();
	  			// STRICT mode with a null boundary lets httpmime generate the boundary; UTF-8 is
	  			// used as the charset for the text parts.
	  			MultipartEntity multipartEntity= new MultipartEntity(HttpMultipartMode.STRICT,null, Charset.forName("utf-8"));
	  			if(allParams != null && !allParams.isEmpty()){
	  				for(NameValuePair pair:allParams){
						try {
								// Each text parameter becomes a UTF-8 part; if encoding fails, the
								// error is logged and only that parameter is dropped.
								multipartEntity.addPart(pair.getName(), new StringBody(pair.getValue(), Charset.forName("utf-8")));
						} catch (UnsupportedEncodingException e) {
							LogUtil.error(e.getMessage(), e);
						}
	  				}
	  			}
	  			if(allFiles != null && !allFiles.isEmpty()){
					Iterator<Entry<String,List<FileBody>>> entries = allFiles.entrySet().iterator();
					while(entries.hasNext()){
						Map.Entry<String, List<FileBody>> entry= entries.next();
						// Every FileBody is added under its map key, which keeps repeated "files"
						// entries as separate parts.
						for(FileBody file:entry.getValue()){
							multipartEntity.addPart(entry.getKey(), file);
						}
					}
	  			}
	  			// The entity is attached to params, so addInvitation sends this multipart body.
	  			params.setEntity(multipartEntity);
	  			ServerApi.getInstance().addInvitation(this, params, new SendCommonPostSendCallback(this, this));
			break;
		}
	}
	
	/**
	 * Shows the delete icon of each slot whose view has a non-null tag; this method only sets
	 * icons to VISIBLE and never hides one.
	 */
	private void updateDeleteButtons(){
		for(int i=0; i<imageViews.length; i++){
			if(imageViews[i].getTag()!=null && i==0){
				deleteImage1.setVisibility(View.VISIBLE);
			}else if(imageViews[i].getTag()!=null && i==1){
				deleteImage2.setVisibility(View.VISIBLE);
			}else if(imageViews[i].getTag()!=null && i==2){
				deleteImage3.setVisibility(View.VISIBLE); 
			}
		}	
	}
	
    @Override
    public void onCameraClick() {
        // Without mounted external storage, nothing happens and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
        {
        	try{
        		cameraImageName = "";
        		// A fresh name from the current time in milliseconds, so an earlier capture's file
        		// is not reused.
        		cameraImageName = System.currentTimeMillis() + ".jpg";
        		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        		File photoFile = new File(BitmapUtils.imageDir, cameraImageName);
        		Uri picUri = Uri.fromFile(photoFile);
        		captureIntent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        		// EXTRA_OUTPUT makes the camera app write the full image to this file instead of
        		// returning a thumbnail in the result intent.
        		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        		// Any exception while building or starting the capture intent is swallowed
        		// silently.
        		startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
        	}catch(Exception ex)
        	{
        	}
        }
    }

    @Override
    public void onPhotoClick() {
    	Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_GET_CONTENT); // 设置动作
		intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
		intent.setType("image/*"); // 设置数据格式
		startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }
        
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Gallery branch; a cancelled pick or a null intent falls through to the camera check and
    	// then to super.
    	if(requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null)
		{
    		Uri uri = data.getData();		
    		// A URI with an empty authority is skipped entirely: no image, no toast.
    		if(!TextUtils.isEmpty(uri.getAuthority())){
	    		// Asks the content provider for the file path column. A missing cursor, an empty
	    		// result or a missing column shows picture_not_found and leaves the slot
	    		// unchanged.
	    		String[] proj = {MediaStore.Images.Media.DATA};
	    		Cursor cursor = this.getContentResolver().query(uri, proj ,  
				        null, null, null );  
	    		if( cursor == null || !cursor.moveToFirst()
	    				|| cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0){
	    			if (cursor != null) {
	    				cursor.close();
	    			}
	    			showToast(getString(R.string.picture_not_found));
	    			return ;
	    		}
	    		int columnIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String imagePath = cursor.getString(columnIndex);
				cursor.close();
				// The picked file is not used directly. A copy is decoded to a new time-named
				// file, with 720 and 1280 passed as target dimensions, and that copy is what gets
				// uploaded.
				File photoFile = new File(BitmapUtils.imageDir, System.currentTimeMillis()+".jpg");
				BitmapUtils.decodeSampledToFile(imagePath, photoFile.getAbsolutePath(),720, 1280);
				ImageLoaderHelper.getInstance().displayImage("file://"+photoFile.getAbsolutePath(), imageViews[selectedIndex]);
				// The tag is the path that onClick later uploads for this slot.
				imageViews[selectedIndex].setTag(photoFile.getAbsolutePath());
				updateDeleteButtons();
    		}
		}else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK)
		{
			// The camera branch reads the file named by cameraImageName and writes a scaled copy
			// under a new name; the copy, not the original, is shown and tagged.
			File photoFile = new File(BitmapUtils.imageDir, cameraImageName);
			File output = new File(BitmapUtils.imageDir, System.currentTimeMillis()+".jpg");
			BitmapUtils.decodeSampledToFile(photoFile.getAbsolutePath(), output.getAbsolutePath(), 720, 1280);
			ImageLoaderHelper.getInstance().displayImage("file://"+output.getAbsolutePath(), imageViews[selectedIndex]);
			imageViews[selectedIndex].setTag(output.getAbsolutePath());  //加载图片后，将url设置为tag
			updateDeleteButtons();
		}
    	// super receives every result, whichever branch ran.
    	super.onActivityResult(requestCode, resultCode, data);
    }
}
