// Shared by the vendor ad SDK stand-ins in stubs/ (ad services are not rebuilt): a plain
// placeholder ad that the user can tap, shown as a view or in a dialog with a close button.
package adplaceholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdPlaceholder {

    /** A placeholder ad naming its slot; a tap on it runs onClick. */
    public static View view(Context context, String slotId, final Runnable onClick) {
        TextView ad = new TextView(context);
        ad.setText("广告 " + slotId);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(40, 40, 40, 40);
        ad.setBackgroundColor(Color.rgb(255, 224, 178));
        ad.setTextColor(Color.BLACK);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        return ad;
    }

    /** Shows the placeholder ad in a dialog; its close button dismisses it and runs onClose. */
    public static Dialog dialog(Context context, String slotId, Runnable onClick, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view(context, slotId, onClick));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
