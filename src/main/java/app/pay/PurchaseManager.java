/*
 * Static holder whose init creates the shared PayPresenter only once; getPresenter returns null
 * until init has been called.
 */
package app.pay;

import android.app.Application;

import java.util.List;

public class PurchaseManager {
    private static PayPresenter presenter;

    public static PayPresenter getPresenter() {
        return presenter;
    }

    public static void init(Application application, List<PayInfo> payInfos) {
        if (presenter == null) {
            presenter = PayPresenter.getInstance(application, payInfos);
        }
    }
}
