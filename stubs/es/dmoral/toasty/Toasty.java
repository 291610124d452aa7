// Stand-in for Toasty (es.dmoral.toasty, 1.2.5-1.3.x) under the one-letter names the app calls:
// a = warning, b = info, c = success, d = error. Each makes a plain Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    /** warning(Context, CharSequence) */
    public static Toast a(Context context, CharSequence message) {
        return a(context, message, Toast.LENGTH_SHORT, true);
    }

    /** warning(Context, CharSequence, duration, withIcon) */
    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    /** info */
    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    /** success */
    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    /** error */
    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return error(context, message, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** The colours and text size are accepted; plain Toasts do not use them. */
    public static class Config {

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        /** setTextColor */
        public Config a(int textColor) {
            return this;
        }

        /** setErrorColor */
        public Config b(int errorColor) {
            return this;
        }

        /** setInfoColor */
        public Config c(int infoColor) {
            return this;
        }

        /** setSuccessColor */
        public Config d(int successColor) {
            return this;
        }

        /** setTextSize (sp) */
        public Config e(int sizeInSp) {
            return this;
        }

        public void apply() {
        }
    }
}
