package ph.seabank.seabank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The SMS retriever of the device's Play services, for the app started in its host, which has no
 * Play services (name it in {@code @Config(shadows = ...)}). Its client starts the retriever at
 * once; an SMS that the device gets ({@link #receive(String)}) while the retriever waits reaches
 * the app as Play services sends it: the SMS_RETRIEVED broadcast with a success status and the
 * message. Each start waits for one SMS; the user-consent flow is not offered.
 */
@Implements(SmsRetriever.class)
public class DeviceSmsRetriever {

    private static volatile boolean waiting;

    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
        return new Client(context);
    }

    @Implementation
    protected static SmsRetrieverClient getClient(Activity activity) {
        return new Client(activity);
    }

    /** The device gets an SMS; returns whether a started retriever took it to the app. */
    public static boolean receive(String message) {
        if (!waiting) {
            return false;
        }
        waiting = false;
        Application app = RuntimeEnvironment.getApplication();
        // Play services holds the permission that the app asks of the broadcast's sender.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static final class Client extends SmsRetrieverClient {
        Client(Context context) {
            super(context);
        }

        @Override
        public Task<Void> startSmsRetriever() {
            waiting = true;
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> startSmsUserConsent(String sender) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }
    }
}
