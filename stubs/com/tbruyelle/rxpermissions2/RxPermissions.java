// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2; not served): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Answers permission requests from the permissions the app already holds. The stand-in cannot show
 * the system permission dialog, so a permission not yet granted is answered false.
 */
public class RxPermissions {
    private final Context mContext;

    public RxPermissions(@NonNull Activity activity) {
        mContext = activity;
    }

    /**
     * Emits one value on subscription: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no permissions this emits true; RxPermissions rejects an empty list with an
                // IllegalArgumentException.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
