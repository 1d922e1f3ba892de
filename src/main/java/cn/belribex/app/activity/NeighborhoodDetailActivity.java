/*
 * Shows one neighbourhood post chosen by the uuid in the launching intent: onCreate binds the
 * views, then loadData asks ServerApi for the post detail with a PostDetailCallback bound to this
 * activity. The shared fields postDetails, imagePaths and comments back the header, the image
 * pager and the comment list. setupIndicators needs imagePaths filled first, and onPageSelected
 * then keeps the dot row in step with the pager. Follow, comment and share work from postDetails
 * and postUuid, and following or commenting first routes to LoginActivity when there is no token.
 * Leaving by the back image or the back key returns RESULT_OK with the post's attention flag.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CommentAdapter;
import app.api.ServerApi;
import http.RequestParams;
import cn.belribex.app.R;
import cn.belribex.app.modle.Comments;
import cn.belribex.app.modle.PostDetails;
import app.util.ImageLoaderHelper;
import app.util.ShareManager;
import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.view.ScaleImageView;
import cn.belribex.app.view.ScrollViewExtend;
import cn.belribex.app.view.WrapListView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

public class NeighborhoodDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ScrollViewExtend scrollView;
    
    private ViewPager viewPager;
    /**
     * One dot per image, sized from imagePaths in setupIndicators; selectIndicator walks it on
     * every page change, so it must be built before the pager can report a page.
     */
    private ImageView[] indicators;
    private LayoutInflater inflater;
    
    private Button extraButton;
    
    ImageView headImage;
    TextView houseCode;
    private TextView houseFlag;
    TextView timeText;
    TextView contentText;
    private Button upButton;
    EditText commentInput;
    private Button sendButton, shareButton;
    
    CommentAdapter commentAdapter;
    private WrapListView commentListView;
    /**
     * The same list instance is handed to CommentAdapter in initViews, so the adapter shows
     * whatever this list holds once it is notified of changes.
     */
    List<Comments> comments = new ArrayList<Comments>();
    /**
     * Image URLs for ImagePagerAdapter; getCount reads this size, so it must be filled before the
     * adapter is set.
     */
    List<String> imagePaths = new ArrayList<String>();
    
    private ImageView backImage;
    private TextView headTitle;
    
    Button followButton;
    
    /**
     * Holds the trimmed input from the latest sendComment call, whether or not it passed the
     * length check.
     */
    String commentText;
    
    PostDetails postDetails;
    /**
     * Read from the UUID_EXTRA extra in loadData; used as the post id in every request and
     * appended to the share URL.
     */
    private String postUuid;
    
    public static final String UUID_EXTRA = "uuid";
    
    private int currentIndex = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighborhood_detail_layout);
        // Kept for ImagePagerAdapter, which inflates one page view per image.
        inflater = LayoutInflater.from(this);
        // initViews runs before loadData so the adapter and views exist before any response is
        // handled.
        initViews();
        loadData();
    }
    
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.back_image);
        backImage.setOnClickListener(this);
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(getString(R.string.post_detil));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        scrollView = (ScrollViewExtend) findViewById(R.id.scrollow);
        headImage = (ImageView) findViewById(R.id.head_img);
        houseCode = (TextView) findViewById(R.id.house_code);
        houseFlag = (TextView) findViewById(R.id.house_flag);
        timeText = (TextView) findViewById(R.id.time);
        contentText = (TextView) findViewById(R.id.content);
        followButton = (Button) findViewById(R.id.follow_btn);
        followButton.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.input_edit);
        sendButton = (Button) findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        upButton = (Button) findViewById(R.id.up_btn);
        upButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        commentListView = (WrapListView) findViewById(R.id.comment_listview);
        commentAdapter = new CommentAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);
    }
    
    public void loadData() {
        // Launch precondition: the intent carries UUID_EXTRA in its extras, because getExtras is
        // read directly here.
        if (getIntent() != null) {
            postUuid = getIntent().getExtras().getString(UUID_EXTRA);
            ServerApi.getInstance().findInvitationDetail(this, postUuid, new PostDetailCallback(
                    this, this));
        }
    }
    
    /**
     * Builds the dot row and then sets the pager adapter, so it must run after imagePaths holds
     * the post's images. With zero or one image no dots are added; with three images it adds three
     * dots, the first focused and the others plain, each with 5 px left and right margins.
     */
    final void setupIndicators() {
        LinearLayout viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
        indicators = new ImageView[imagePaths.size()];
        if (indicators.length > 1) {
            for (int i = 0; i < indicators.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                indicators[i] = imageView;
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    imageView.setBackgroundResource(R.drawable.page_indicator_bg);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                viewGroup.addView(imageView, layoutParams);
            }
        }
        // Set after the dots are built so the adapter's page count matches the indicators array.
        viewPager.setAdapter(new ImagePagerAdapter());
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectIndicator(position);
    }
    
    /**
     * Highlights only the dot at position and resets every other one; for example, position 2 of 3
     * gives plain, plain, focused.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_image:
            // Lets the calling activity read the current attention flag under the key
            // attentoinFlag; if the details never loaded, the result intent carries no extra.
            Intent resultIntent=new Intent();
            if (postDetails != null) {
                resultIntent.putExtra("attentoinFlag",  postDetails.getIsAttention());
            }
            setResult(RESULT_OK,resultIntent );
            finish();
            break;
        case R.id.follow_btn:
            // Without a token the user is sent to LoginActivity; 10004 is used both as the request
            // code and as the value stored in UserSession.loginRedirectCode.
            if (!UserSession.getInstance().hasToken()) {
                UserSession.loginRedirectCode = 10004;
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 10004);
                return;
            }
            // There is nothing to toggle until the post details have loaded.
            if (postDetails == null) {
                return;
            }
            // Disabled before the request so repeated taps cannot send overlapping follow or
            // unfollow calls.
            followButton.setEnabled(false);
            // An isAttention of "1" means the post is followed, so the tap unfollows; any other
            // value, null included, follows.
            if ("1".equals(postDetails.getIsAttention())) {
                removeAttention();
            } else {
                addAttention();
            }
            break;
        case R.id.send_btn:
            if (!UserSession.getInstance().hasToken()) {
                UserSession.loginRedirectCode = 10004;
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 10004);
                return;
            }
            sendComment();
            break;
        case R.id.share_btn:
            // Sharing needs the loaded post for its text, image and URL.
            if (postDetails != null) {
                share();
            }
            break;
        case R.id.up_btn:
            // Scrolls the outer ScrollViewExtend back to the top.
            scrollView.fullScroll(View.FOCUS_UP);
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Offers three share targets and sets one share content for each. Every content uses the post
     * text, the same title, and a target URL made of getShareUrl() followed by postUuid. The image
     * is the first of the post's file paths, or the logo drawable when that list is null or empty.
     * openShare then shows the panel.
     */
    private void share() {
        ShareManager shareManager = new ShareManager(this);
        final UMSocialService shareService = shareManager.getShareService();
        shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN_CIRCLE);
        UMImage imageContent = null;
        if (postDetails.getFilePaths() != null && postDetails.getFilePaths().size() > 0) {
            imageContent = new UMImage(this, postDetails.getFilePaths().get(0));
        } else {
            imageContent = new UMImage(this, R.drawable.logo);
        }
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(postDetails.getContent());
        weixinContent.setTitle("来自示例应用的分享");
        weixinContent.setTargetUrl(postDetails.getShareUrl() + postUuid);
        weixinContent.setShareMedia(imageContent);
        shareService.setShareMedia(weixinContent);


        if (postDetails.getFilePaths() != null && postDetails.getFilePaths().size() > 0) {
            imageContent = new UMImage(this, postDetails.getFilePaths().get(0));
        } else {
            imageContent = new UMImage(this, R.drawable.logo);
        }
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(postDetails.getContent());
        circleMedia.setTitle("来自示例应用的分享");
        circleMedia.setTargetUrl(postDetails.getShareUrl() + postUuid);
        circleMedia.setShareMedia(imageContent);
        shareService.setShareMedia(circleMedia);

        if (postDetails.getFilePaths() != null && postDetails.getFilePaths().size() > 0) {
            imageContent = new UMImage(this, postDetails.getFilePaths().get(0));
        } else {
            imageContent = new UMImage(this, R.drawable.logo);
        }
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(postDetails.getContent());
        qzone.setTargetUrl(postDetails.getShareUrl() + postUuid);
        qzone.setTitle("来自示例应用的分享");
        qzone.setShareMedia(imageContent);
        shareService.setShareMedia(qzone);

        shareService.openShare(this, false);
    }
    
    /**
     * Sends only when the trimmed text is 1 to 50 characters. For example, "  hello  " trims to 5
     * characters and is sent, whitespace alone trims to 0 and shows comment_tips, and 51
     * characters show comment_tips2.
     */
    private void sendComment() {
        commentText = commentInput.getText().toString().trim();
        if(commentText.length()<1){
		    showToast(getString(R.string.comment_tips));
		    
		}else if(commentText.length()>50){
		    showToast(getString(R.string.comment_tips2));
		}else{
		    RequestParams params = new RequestParams();
	        params.put("invitationUuid", postUuid);
	        params.put("token", UserPrefs.getToken(this));
	        params.put("comment", commentText);
		
		    // The request carries the post uuid, the stored user token and the comment text;
		    // AddCommentCallback gets the reply.
		    ServerApi.getInstance().addComment(this, params, new AddCommentCallback(this, this));
		    
		}
        
    }
    
    private void addAttention() {
        // Sends the post uuid with the fixed argument "2"; FollowCallback handles the reply.
        ServerApi.getInstance().addAttention(this, postUuid,"2",  new FollowCallback(this));
    }
    
    private void removeAttention() {
        ServerApi.getInstance().cancelAttention(this, postUuid, new UnfollowCallback(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event: it returns the same result as the back image and
        // finishes. Other keys and repeated events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent resultIntent=new Intent();
            if (postDetails != null) {
                resultIntent.putExtra("attentoinFlag",  postDetails.getIsAttention());
            }
            setResult(RESULT_OK,resultIntent );
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Pages one image per entry of imagePaths. Each page's view is also its key object, which is
     * why isViewFromObject compares identity and destroyItem removes the object as a view.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container here, since
            // instantiateItem must attach the page itself.
            View view = inflater.inflate(R.layout.image_layout, null);
            ScaleImageView imageView = (ScaleImageView) view.findViewById(R.id.image);
            ImageLoaderHelper.getInstance().displayImage(imagePaths.get(position), imageView);
            container.addView(view);
            return view;
        }
        
    }

}
