// Stand-in for Toasty (es.dmoral.toasty, 1.2.5-1.3.x): warning, info, success and error each make a
// plain Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT, true);
    }

    /**
     * withIcon is ignored and a plain Toast.makeText toast is returned, while Toasty draws a
     * tinted background with an icon.
     */
    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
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

        public Config setTextColor(int textColor) {
            return this;
        }

        public Config setErrorColor(int errorColor) {
            return this;
        }

        public Config setInfoColor(int infoColor) {
            return this;
        }

        public Config setSuccessColor(int successColor) {
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            return this;
        }

        /**
         * Nothing is stored here, so apply changes nothing; in Toasty, apply makes the configured
         * colours and text size the defaults.
         */
        public void apply() {
        }
    }
}
