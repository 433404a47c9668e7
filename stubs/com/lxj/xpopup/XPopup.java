// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: only what the
// app calls. asCustom(view).show() puts the popup view on screen in a dialog.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the view untouched; in XPopup, asCustom first gives the view the builder's popup
         * settings.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
