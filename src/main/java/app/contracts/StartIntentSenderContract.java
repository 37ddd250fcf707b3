/*
 * Packs an IntentSenderRequest into an Intent so it can go through the Intent-based launch path,
 * then wraps the returned result code and data as an ActivityResult.
 */
package app.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.IntentSenderRequest;

public final class StartIntentSenderContract extends ActivityResultContract<IntentSenderRequest, ActivityResult> {
    @Override
    public Intent createIntent(Context context, IntentSenderRequest sender) {
        // The request rides as a Parcelable extra under this key with this action, so whatever
        // handles the action must read the same key to get the request back.
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", sender);
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
