package com.kongzue.paywhere.billparse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URLEncoder;

/**
 * Opens the Alipay client for a donation: isInstalled tells whether the client is on the phone,
 * openClient opens its pay-by-QR-code page for the given code.
 */
public class AlipayUtil {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Returns false when no app takes the link.
    public static boolean openClient(Context context, String qrCode) {
        try {
            String qrUrl = URLEncoder.encode("https://qr.alipay.com/" + qrCode, "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + qrUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
