// Stand-in for the User Messaging Platform (consent): no consent form is required, so the form is dismissed at once with no error.
package d.b.a.e;

import android.app.Activity;
import android.content.Context;

public class f_2 {

    public static c_2 a(Context context) {
        return new c_2();
    }

    public static void b(Activity activity, OnConsentFormDismissedListener listener) {
        listener.a(null);
    }

    public interface OnConsentFormDismissedListener {

        void a(FormError formError);
    }

    public static class FormError {

        private final int errorCode;
        private final String message;

        public FormError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int a() {
            return errorCode;
        }

        public String b() {
            return message;
        }
    }
}
