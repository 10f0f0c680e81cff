// Stand-in for the User Messaging Platform (consent)' ConsentInformation: every update succeeds.
package d.b.a.e;

import android.app.Activity;

public class c_2 {

    /**
     * This answers at once, unlike the real call, which answers later.
     */
    public void a(Activity activity, d_2 params, OnConsentInfoUpdateSuccessListener onSuccess,
                  OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.a();
    }

    public interface OnConsentInfoUpdateSuccessListener {

        void a();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void a(f_2.FormError formError);
    }
}
