// Stand-in for CustomPopwindow (com.example.zhouwei.library): a PopupWindow made by a builder,
// under the one-letter names the app calls (the real name is noted on each).
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.inputMethodMode != -1) {
            popupWindow.setInputMethodMode(builder.inputMethodMode);
        }
        if (builder.softInputMode != -1) {
            popupWindow.setSoftInputMode(builder.softInputMode);
        }
    }

    /** showAtLocation(View parent, int gravity, int x, int y) */
    public CustomPopWindow a(View parent, int gravity, int x, int y) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /** dissmiss() */
    public void a() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private int inputMethodMode = -1;
        private int softInputMode = -1;

        public PopupWindowBuilder(Context context) {
        }

        /** setView(View) */
        public PopupWindowBuilder a(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** size(int width, int height) */
        public PopupWindowBuilder a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** setFocusable(boolean) */
        public PopupWindowBuilder a(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** setInputMethodMode(int) */
        public PopupWindowBuilder a(int inputMethodMode) {
            this.inputMethodMode = inputMethodMode;
            return this;
        }

        /** setSoftInputMode(int) */
        public PopupWindowBuilder b(int softInputMode) {
            this.softInputMode = softInputMode;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
