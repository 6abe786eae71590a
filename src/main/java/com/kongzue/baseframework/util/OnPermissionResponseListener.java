/*
 * Receives the outcome of BaseActivity.requestPermission: success or failure.
 */
package com.kongzue.baseframework.util;

public interface OnPermissionResponseListener {
    void onSuccess(String[] permissions);

    void onFail();
}
