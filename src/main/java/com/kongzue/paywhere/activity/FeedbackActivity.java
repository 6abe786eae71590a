/*
 * Feedback screen. The send button trims the typed text, refuses an empty one, and posts it with
 * the user's token to the "feedback" API address. On success it thanks the user and closes. Any
 * other server status shows the server's message, and a network error or unreadable reply shows a
 * generic notice.
 */
package com.kongzue.paywhere.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.http.HttpRequest;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;

import org.json.JSONObject;

/**
 * 意见反馈: the typed text is posted to the "feedback" address; an empty text is refused.
 */
@Layout(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    private ImageView btnBack;
    private EditText editFeedback;
    private TextView btnSend;

    @Override
    public void initViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        editFeedback = (EditText) findViewById(R.id.edit_feedback);
        btnSend = (TextView) findViewById(R.id.btn_send);
    }

    @Override
    public void setEvents() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editFeedback.getText().toString().trim();
                // Text that is only whitespace trims to empty and is rejected as well.
                if (text.isEmpty()) {
                    toast("请输入反馈内容");
                    return;
                }
                sendFeedback(text);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void sendFeedback(String text) {
        // Sending stays disabled until the response arrives, so repeated taps cannot post the same
        // text twice.
        btnSend.setEnabled(false);
        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("feedback"), new Parameter()
                        .put("token", AppPrefs.getInstance().getUserToken(me))
                        .put("content", text),
                new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject data, Exception error) {
                        // Re-enabled on every outcome, so the user can retry after a failure.
                        btnSend.setEnabled(true);
                        if (error == null) {
                            try {
                                // Status "0" means success. Any other status shows the reply's
                                // "msg" field.
                                if (data.getString("status").equals("0")) {
                                    toast("感谢您的反馈");
                                    onBackPressed();
                                } else {
                                    toast(data.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("遇到了一些错误");
                            }
                        } else {
                            toast("网络异常");
                        }
                    }
                });
    }

    /**
     * Used both by the back button and after a successful send, so each close plays the same exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.back);
    }
}
