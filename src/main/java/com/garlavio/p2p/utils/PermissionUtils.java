/*
 * Requests a runtime permission through RxPermissions and hands back the user's answer as an
 * Observable.
 */
package com.garlavio.p2p.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

public class PermissionUtils {

    /** Emits true once the permission is granted (asking the user if needed), false if refused. */
    public static Observable<Boolean> checkPermission(Activity activity, String permission) {
        // Creates a new RxPermissions bound to the given activity on every call.
        return new RxPermissions(activity).request(permission);
    }
}
