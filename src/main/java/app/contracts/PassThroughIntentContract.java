/*
 * Launches an Intent the caller has already built, unchanged, and wraps the returned result code
 * and data Intent in an ActivityResult for the caller to read.
 */
package app.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class PassThroughIntentContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Intent intent) {
        // No new Intent is made; the caller's own object is returned and launched.
        Intent intent2 = intent;
        return intent2;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
