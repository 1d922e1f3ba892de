/*
 * Full-screen popup that lets the user choose camera or photo library. Taps on the camera or photo
 * button call the matching PhotoPickListener method. Taps on cancel or the blank area only close
 * the popup. Every handled click ends with dismiss().
 */
package popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import cn.belribex.app.R;

/**
 * Silences the lint warning for inflating with a null parent, as initView does.
 */
@SuppressLint("InflateParams")
public class PhotoPickPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private PhotoPickListener listener;
    private View contentView;

    public interface PhotoPickListener {
        void onCameraClick();

        void onPhotoClick();
    }

    /**
     * The listener must be non-null, or a tap on camera or photo throws NullPointerException.
     */
    public PhotoPickPopup(Context context, PhotoPickListener listener) {
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pics_popway, null);
        // Tapping the blank area falls to the default branch, so it only dismisses.
        contentView.findViewById(R.id.blankArea).setOnClickListener(this);
        contentView.findViewById(R.id.btnCamera).setOnClickListener(this);
        contentView.findViewById(R.id.btnPhoto).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);

        setAnimationStyle(R.style.ModePopupAnimation);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants, which holds in an app
        // module.
        switch (v.getId()) {
        case R.id.btnCamera:
            listener.onCameraClick();
            break;
        case R.id.btnPhoto:
            listener.onPhotoClick();
            break;
        default:
            break;
        }

        // Runs after the listener call, so the popup is still showing while the callback runs.
        dismiss();
    }
}
