// Stand-in for the MiMo ad SDK's MimoTemplateFiveElementsView (vendor SDK, not available): shows the
// app's "five elements" (name, developer, version, privacy, permissions); privacy/permission clicks
// go to the item listener with their URL.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public interface g {
        void a(android.view.View view, String url);

        void b(android.view.View view, String url);
    }

    public final TextView infoView;
    public final TextView privacyView;
    public final TextView permissionView;
    private String privacyUrl;
    private String permissionUrl;
    private g listener;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        privacyView.setOnClickListener(v -> {
            if (listener != null) listener.a(v, privacyUrl);
        });
        permissionView.setOnClickListener(v -> {
            if (listener != null) listener.b(v, permissionUrl);
        });
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    public void a(String name, String developer, String version, String privacyUrl, String permissionUrl,
                  boolean showAll, boolean shadowLayer) {
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{name, developer, version}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) text.append(' ');
                text.append(part);
            }
        }
        infoView.setText(text);
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}
