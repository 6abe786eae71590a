/*
 * Adds a member to the user's group by phone number. initDatas sets a number font and creates the
 * LoadingDialog, which submitAddMember shows and its response dismisses, so submitting relies on
 * initDatas having run. Typing up to 11 characters, or pressing Enter at 11, calls
 * submitAddMember, which posts the phone, the normal group id and the user token to the
 * addGroupMember endpoint. On status "0" the input panel slides off to the left, the finish panel
 * slides in and the next button appears. Tapping the finish panel leaves the screen; the next
 * button clears the input first, then leaves.
 */
package com.kongzue.paywhere.activity;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.paywhere.billparse.LoadingDialog;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.R;

import org.json.JSONObject;

@Layout(R.layout.activity_add_group)
@NavigationBarBackgroundColor(r = 0x26, g = 0x26, b = 0x26)
public class AddGroupActivity extends BaseActivity {
    
    /**
     * View references bound once in initViews and read by the listeners and the response handler.
     */
    private LinearLayout statusBar;
    private RelativeLayout addGroupBox;
    private RelativeLayout aboutBox;
    private ImageView backButton;
    private TextView nextButton;
    private LinearLayout inputBox;
    private ImageView phoneHintImage;
    private EditText phoneEdit;
    private LinearLayout finishBox;
    
    @Override
    public void initViews() {
        statusBar = findViewById(R.id.sys_statusBar);
        addGroupBox = findViewById(R.id.box_addGroup_body);
        aboutBox = findViewById(R.id.box_about_body);
        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);
        inputBox = findViewById(R.id.box_input_addGroup);
        phoneHintImage = findViewById(R.id.img_login_inputPhoneNumberHint);
        phoneEdit = findViewById(R.id.edit_inputphonenumber);
        finishBox = findViewById(R.id.box_finish);
    }
    
    @Override
    public void initDatas() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/number_ultralight.ttf");
        phoneEdit.setTypeface(typeface);
        
        // Puts the cursor after any existing text; on an empty field this is position 0.
        phoneEdit.setSelection(phoneEdit.getText().toString().length());
        
        // The null check means repeated initDatas calls keep the same dialog rather than creating
        // a new one.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(me, R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }
    
    @Override
    public void setEvents() {
        
        finishBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        inputBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each ACTION_DOWN on the input box opens the keyboard for phoneEdit and is
                // consumed; all other actions return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setIMMStatus(true, phoneEdit);
                    //点击光标设定
                    if (phoneEdit.getText().toString().length() > 0) {
                        // With text present, a tap in the left half of the display width moves the
                        // cursor to the start, otherwise to the end. On a display 1080 pixels
                        // wide, x = 400 goes to the start and x = 700 to the end.
                        if (event.getX() <= getWindowManager().getDefaultDisplay().getWidth() / 2) {
                            phoneEdit.setSelection(0);
                            return true;
                        } else {
                            phoneEdit.setSelection(phoneEdit.getText().toString().length());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        
        phoneEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is always consumed. Only its key-down submits, and only at exactly 11
                // characters; at any other length it is ignored.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && phoneEdit.getText().toString().length() == 11) {
                        submitAddMember();
                    }
                    return true;
                }
                return false;
            }
        });
        
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Hides the hint image whenever there is text. Reaching exactly 11 characters
                // submits at once, so pasting 11 digits submits without Enter.
                if (s.length() > 0) {
                    phoneHintImage.setVisibility(View.GONE);
                    if (s.length() == 11) {
                        submitAddMember();
                    }
                } else {
                    phoneHintImage.setVisibility(View.VISIBLE);
                }
            }
        });
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard before finishing so it does not linger over the exit
                // animation.
                setIMMStatus(false, phoneEdit);
                finish();
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.hold, R.anim.back);
                }
            }
        });
        
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which already shows the
                // hint; the next line sets the same state directly before leaving.
                phoneEdit.setText("");
                phoneHintImage.setVisibility(View.VISIBLE);
                onBackPressed();
            }
        });
    }
    
    @Override
    public void onBackPressed() {
        finish();
        if (Integer.valueOf(Build.VERSION.SDK) > 5) {
            overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }
    
    /**
     * Created in initDatas, shown by submitAddMember and dismissed in its response listener.
     */
    private LoadingDialog progressDialog;
    
    private void submitAddMember(){
        // A null or empty group id, or the literal text "null", is rejected with a toast asking
        // the user to check their login. This happens before the dialog is shown or any request is
        // sent.
        String teamId = AppPrefs.getInstance().getNormalGroupId(me);
        if (teamId == null||teamId.isEmpty() || teamId.equals("null")){
            toast("请检查是否正常登录");
            return;
        }
        
        progressDialog.show();
        com.kongzue.http.HttpRequest.getInstance(me)
                .request(ApiUrl.getApiUrl("addGroupMember"), new Parameter()
                        .put("phone", phoneEdit.getText().toString())
                        .put("teamId",teamId)
                        .put("token", AppPrefs.getInstance().getUserToken(me))
                        , new ResponseListener() {
                            @Override
                            public void onResponse(JSONObject data, Exception error) {
                                // Dismissed first, so the dialog closes on success, on a server
                                // error and on a network failure alike.
                                if (progressDialog != null) progressDialog.dismiss();
                                if (error == null) {
                                    try {
                                        if (data.getString("status").equals("0")) {
                                            // Both panels move by one display width over 300 ms.
                                            // On a 1080-pixel display the input box goes from X 0
                                            // to -1080 while the finish box goes from 1080 to 0,
                                            // so the two swap places.
                                            ObjectAnimator inputBoxAnimator = ObjectAnimator.ofFloat(inputBox, "X", 0f, (float) -getWindowManager().getDefaultDisplay().getWidth());
                                            inputBoxAnimator.setDuration(300).start();
                                            finishBox.setVisibility(View.VISIBLE);
                                            ObjectAnimator finishBoxAnimator = ObjectAnimator.ofFloat(finishBox, "X", (float) getWindowManager().getDefaultDisplay().getWidth(), 0f);
                                            finishBoxAnimator.setDuration(300).start();
    
                                            setIMMStatus(false, phoneEdit);
                                            nextButton.setVisibility(View.VISIBLE);
                                        } else {
                                            // Any status other than "0" shows the server's msg
                                            // text.
                                            toast(data.getString("msg"));
                                        }
                                    } catch (Exception e) {
                                        // Catches a missing key or null data and replaces it with
                                        // a generic error toast.
                                        e.printStackTrace();
                                        toast("遇到了一些错误");
                                    }
                                } else {
                                    toast("网络异常");
                                }
                            }
                        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
