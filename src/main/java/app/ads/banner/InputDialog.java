/*
 * Shows a text-entry dialog with a confirm image and a close image; onCreate inflates the layout,
 * sizes the window to 90 percent of screen width and lets an outside tap cancel it. Confirming
 * with non-empty text hands the text to the registered InputListener, while empty text shows a
 * short toast and leaves the dialog open.
 */
package app.ads.banner;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

public class InputDialog extends Dialog implements View.OnClickListener {
    public EditText inputField;
    public ImageView closeButton;
    public ImageView confirmButton;
    public InputListener listener;
    public LayoutInflater inflater;

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width is the screen width in pixels times ratio, truncated to an int; a 1080-pixel screen
     * with 0.9 gives 972. Height wraps content. Needs a non-null window, as it has in onCreate.
     */
    public void applyWidthRatio(float ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        double screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = (int)(screenWidth * ratio);
        window.setAttributes(attributes);
    }

    public void initView() {
        Context context = getContext();
        context.getPackageName();
        inflater = (LayoutInflater) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 66));
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.gwd, null);
        closeButton = (ImageView) root.findViewById(R.id.cqr);
        inputField = (EditText) root.findViewById(R.id.qmn);
        confirmButton = (ImageView) root.findViewById(R.id.ew8);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(root);

        Window window = getWindow();
        // Replaces the window's default background with transparent, so only the inflated layout
        // is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Every click first fades the clicked view in from fully transparent over 300 ms, before
        // the id is checked.
        ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
        if (view.getId() == R.id.ew8) {
            String text = inputField.getText().toString();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText((Context)getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 144), Toast.LENGTH_SHORT).show();
            } else {
                // Confirming does not dismiss the dialog; closing is left to the listener, and
                // with no listener the entered text is dropped.
                if (listener != null) {
                    listener.onTextEntered(text);
                }
            }
        } else if (view.getId() == R.id.cqr) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        applyWidthRatio(0.9F);
        setCanceledOnTouchOutside(true);
    }

    public interface InputListener {
        void onTextEntered(String text);
    }
}
