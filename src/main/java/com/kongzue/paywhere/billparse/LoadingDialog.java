/*
 * A Dialog whose content is the progress bar layout, set in onCreate so it is built when the
 * dialog is first created, using the theme the caller passes in.
 */
package com.kongzue.paywhere.billparse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.kongzue.paywhere.R;

public class LoadingDialog extends Dialog {
    private Context context;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progressbar);
    }
}
