package helpers;

import android.content.Context;

/**
 * Holds the context whose ConnectivityManager the premium screen asks whether a network is up.
 */
public final class InternetConnectivityChecker {

    public final Context context;

    public InternetConnectivityChecker(Context context) {
        this.context = context;
    }
}
