package com.dalveren.sz.mediasdk.ui.uti.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for a runtime permission from an activity and emits the answer once: true when granted.
 * The question goes through a headless fragment so the answer comes back without the activity's
 * help.
 */
public class PermissionRequester {

    private static final String TAG = "MediaPermissionRequester";
    private static final int REQUEST_CODE = 16058;

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String permission) {
        if (activity == null) {
            return Observable.just(false);
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(true);
        }
        if (!(activity instanceof FragmentActivity)) {
            return Observable.just(false);
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        PublishSubject<Boolean> previous = fragment.subject;
        fragment.subject = subject;
        if (previous != null) {
            previous.onNext(false);
            previous.onComplete();
        }
        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
        return subject;
    }

    /**
     * Holds the pending question and passes the answer on.
     */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            PublishSubject<Boolean> pending = subject;
            subject = null;
            pending.onNext(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            pending.onComplete();
        }
    }
}
