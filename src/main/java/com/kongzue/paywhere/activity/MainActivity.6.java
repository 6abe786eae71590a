package com.kongzue.paywhere.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.list.RecordAdapter;
import com.kongzue.paywhere.list.model.BillManager;
import com.kongzue.paywhere.list.model.RecordItem;
import com.kongzue.paywhere.list.model.group.BillGroup;
import com.kongzue.paywhere.util.ApiUrls;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.RecordStore;
import com.kongzue.paywhere.view.PayWhereAppWidgetProvider;
import com.kongzue.update.UpdateHelper;
import com.kongzue.update.UpdateInfo;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen holding the record list, which switches between a local list and a group list.
 * dataMode is "local" until switchToGroupMode sets it to "group".
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        c.b_2,
        c.c_2 {
    private ImageView addButton, historyButton;

    private LoadingDialog progressDialog;
    private ListView recordList;
    private TextView emptyHintText, dateText, groupFaceAddText;
    private TextView localPayListButton, groupPayListButton;
    private ImageView stripeImage, firstUseTipImage, arrowImage;
    private RelativeLayout cumulativeTipBox, groupLayout, expenseHeader, contentLayout2, contentLayout3, addBox, bottomBar, dragLayout;
    private TextView cumulativeTitleText, dayLabel;
    private SimpleDraweeView avatar1, avatar2, avatar3, avatarFifth, avatarFourth;
    private ImageView[] tabIcons;
    private int year, month, day;
    private List<RecordItem> pendingRecords = new ArrayList<>();
    private boolean busy = false;
    private boolean isEditing = false;
    private List<RecordItem> records;
    private RecordAdapter adapter;
    private String lastResponse = "";
    private boolean isBusy = false;
    private boolean busy2 = false;
    private boolean isFirstLoad = false;
    private boolean isListDragging = false;

    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    private float downX;
    private float lastTouchX;
    private float listStartY;

      private String dataMode = "local";
    /**
     * Rebuilds the list from BillManager and replaces the adapter. Row 0 is always the pull-down
     * placeholder, and findTipView reads its tip text from that row.
     */
    private void buildRecordList() {
          records = new ArrayList<>();
          RecordItem dragItem = new RecordItem("下拉新建记录");
          records.add(dragItem);
        if (BillManager.getInstance().getBills() != null) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            // yesterdayMonth stays 0-based here, while currentMonth above was shifted to 1-based.
            // That is why it is compared below as yesterdayMonth + 1.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            int yesterdayYear = calendar.get(Calendar.YEAR);
            int yesterdayMonth = calendar.get(Calendar.MONTH);
            int yesterdayDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Starting at 0 guarantees the first bill gets a date header.
            int lastYear = 0;
            int lastMonth = 0;
            int lastDay = 0;

            for (int i = BillManager.getInstance().getBills().size() - 1; i >= 0; i--) {
                BillGroup billGroup = (BillGroup) BillManager.getInstance().getBills().get(i);
                String payWhere = billGroup.getPlace();

                // A place that is null, empty or the literal text "null" falls back to the
                // address.
                if (payWhere == null || payWhere.isEmpty() || payWhere.equals("null")) {
                    payWhere = billGroup.getAddress();
                }

                // Integer.parseInt throws NumberFormatException on a non-numeric year, month, day
                // or type. That aborts the whole rebuild.
                int year = Integer.parseInt(billGroup.getYear());
                int month = Integer.parseInt(billGroup.getMonth());
                int day = Integer.parseInt(billGroup.getDay());

                // a date header is inserted whenever the day changes
                if (lastYear != year || lastMonth != month || lastDay != day) {
                    String shopName;
                    // The default header is year.month.day as stored. It is replaced below by a
                    // relative label for the current month or for yesterday.
                    shopName = billGroup.getYear() + "." + billGroup.getMonth() + "." + billGroup.getDay();
                    if (currentYear == year && currentMonth == month) {
                        if (currentDay == day) {
                            shopName = "今日";
                        } else if (currentDay == day - 1) {
                            shopName = "昨日";
                        } else {
                            shopName = day + "日";
                        }
                    }
                    // This check spans month and year boundaries. A bill from the last day of the
                    // previous month is still labelled yesterday.
                    if (year == yesterdayYear && month == yesterdayMonth + 1 && day == yesterdayDay) {
                        shopName = "昨日";
                    }
                      RecordItem record = new RecordItem(shopName, year, month, day);
                      records.add(record);
                    lastYear = year;
                    lastMonth = month;
                    lastDay = day;
                }
                RecordItem record = new RecordItem(i,
                        billGroup.getCategory(),
                        billGroup.getMoney(),
                        "@" + payWhere,
                        Integer.parseInt(billGroup.getType()),
                        Integer.parseInt(billGroup.getYear()),
                        Integer.parseInt(billGroup.getMonth()),
                        Integer.parseInt(billGroup.getDay()));
                  records.add(record);
            }
        }
          adapter = new RecordAdapter(this, records);
          recordList.setAdapter(adapter);
          findTipView();
    }

    /**
     * Reloads stored records for the current and previous month. isEditing is false for the
     * duration and set back to true at the end.
     */
    private void loadMonthRecords() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        isEditing = false;
        busy = false;
        List<RecordItem> items = RecordStore.getInstance(context).loadRecords();
        
          records = new ArrayList<>();
        if (!items.isEmpty()) {
            // only records of this and the previous month
            for (RecordItem item : items) {
                // Months here are 0-based, as Calendar returns them. In January the previous-month
                // test matches nothing, because December records carry the prior year and fail the
                // year check.
                if (item.getYear() == currentYear && (item.getMonth() == currentMonth || item.getMonth() == currentMonth - 1)) {
                      addBillRecord(item.getIndex(), item.getCategory(), item.getMoney(), item.getPlace(), item.getType(),  item.getYear(), item.getMonth(), item.getDay(), item.getStatus());
                }
            }
        } else {
            // With no stored records, the list holds only the placeholder row.
            records.add(new RecordItem("下拉新建记录"));
            adapter = new RecordAdapter(this, records);
            recordList.setAdapter(adapter);
			logDebug("###################   A");
            adapter.notifyDataSetChanged();
        }
        isEditing = true;
        
        // The update check runs only on Wi-Fi. The upload of unsynced data runs on every load.
        if (isWifiConnected(context)) {
            checkUpdate();
        }
        uploadUnsyncedData();
        findTipView();
    }

	private View firstItemView = null;
	private TextView selectedTextView = null;
    /**
     * Posted so the lookup runs after the list has laid out its children. Before layout,
     * getChildAt(0) is null and selectedTextView keeps its old value.
     */
    private void findTipView(){
          recordList.post(new Runnable() {
              @Override
              public void run() {
                  firstItemView = recordList.getChildAt(0);
                  if(firstItemView!=null){
                      selectedTextView = (TextView) firstItemView.findViewById(R.id.txt_tip);
                  }
              }
        });
    }

    private void checkUpdate() {
        // Clearing the cache here and disabling caching on the request below make every check hit
        // the server.
        requestQueue.getCache().clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiUrls.getUrl("update"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                  Log.i("update", "ok:" + response);
                JSONObject data;
                try {
                    // strip a UTF-8 byte order mark read as three Latin-1 characters
                    if (response.startsWith("\u00ef\u00bb\u00bf")) {
                        response = response.substring(3);
                    }
                    data = new JSONObject(response);
                    // A code other than "0" does nothing. Missing keys throw JSONException, which
                    // is only logged.
                    if (data.getString("code").equals("0")) {
                        int newVer = data.getInt("versionCode");
                        // Only a versionCode above 28 offers a download. Otherwise the local
                        // what's-new dialog may be shown instead.
                        if (newVer > 28) {
                            String info = data.getString("info");
                            String downloadurl = data.getString("downloadurl");
                            String versioncode = data.getString("versionCode");
                            // An empty download URL suppresses the update dialog entirely.
                            if (!downloadurl.isEmpty()) {
                                UpdateInfo updateUtil = new UpdateInfo()
                                        .setInfo(info)
                                        .setVersionCode(versioncode)
                                        .setDownloadUrl(downloadurl);
                                  // These texts are static on UpdateHelper, so they must be set
                                  // before the helper shows its dialog.
                                  UpdateHelper.downloadingText = getString(R.string.downloading);
                                UpdateHelper.cancelText = getString(R.string.info_dialog_cancel);
                                UpdateHelper.backgroundDownloadText = getString(R.string.background_download);
                                UpdateHelper advancedDownload = new UpdateHelper(MainActivity.this, "com.example.paywhere");
                                  advancedDownload.showUpdateDialog(updateUtil, getString(R.string.new_update_title), getString(R.string.download_shop), getString(R.string.download_now), getString(R.string.dialog_dismiss));
                            }
                        } else {
                                showUpdateDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                  Log.i("addCustomize", error.toString());
            }
        });
          stringRequest.setShouldCache(false);
          requestQueue.add(stringRequest);
    }

    private void showUpdateDialog() {
        String info = getString(R.string.update_info);
        if (info != null && !info.isEmpty()) {
            // Shown only until the "ver"/"name" preference equals "2.8.5".
            if (!AppPrefs.getInstance().load(context, "ver", "name").equals("2.8.5")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.a("2.8.5 " + getString(R.string.update_title));
                builder.b(info);
                  builder.b(getString(R.string.dialog_iknow_button), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          // The flag is saved both on the button and on dismiss. Closing the
                          // dialog any way counts as seen.
                          AppPrefs.getInstance().save(context, "ver", "name", "2.8.5");
                      }
                  });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        AppPrefs.getInstance().save(context, "ver", "name", "2.8.5");
                    }
                });
                builder.c();
            }
        }
    }

    /**
     * Pushes a freshly inflated widget layout to every widget of this provider, with no data bound
     * to it.
     */
    private void refreshWidget() {
        RemoteViews updateView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.appwidget);
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        ComponentName makeCn = new ComponentName(context, PayWhereAppWidgetProvider.class);
        awm.updateAppWidget(makeCn, updateView);
    }

    private boolean isDefaultMode() {
        // True only while the list is scrolled exactly to the top.
        return getListScrollOffset() == 0;
    }

      private void switchToGroupMode(){
          // Clears the dismiss listener so closing the loading dialog no longer triggers the
          // local-mode action.
          progressDialog.setOnDismissListener(null);
          avatar1.setVisibility(View.GONE);
          avatar2.setVisibility(View.GONE);
          avatar3.setVisibility(View.GONE);
          avatarFifth.setVisibility(View.VISIBLE);
          groupFaceAddText.setVisibility(View.VISIBLE);
          avatarFourth.setVisibility(View.GONE);
          dayLabel.setVisibility(View.GONE);
          dataMode = "group";
          // Income tabs are hidden in group mode. Every icon in tabIcons must carry a non-null
          // tag, or equals throws.
          for (ImageView imageView : tabIcons) {
              if(imageView.getTag().equals("收入")){
                  imageView.setVisibility(View.GONE);
              }
          }
          historyButton.setImageResource(R.mipmap.btn_group_history);
          int textDarkColor = Color.argb(255, 255, 255, 255);
          // Alpha 80 of 255 (about 31%) dims the inactive tab against the fully opaque active one.
          int textLightColor = Color.argb(80, 255, 255, 255);
          groupPayListButton.setTextColor(textDarkColor);
          localPayListButton.setTextColor(textLightColor);
          isEditing = false;
          AppState.getInstance().localMode = false;
          groupedRecords = new ArrayList<>();
          // records was just replaced, so the emptiness check always passes. Group mode always
          // starts from the placeholder row alone.
          records = new ArrayList<>();
          if (records == null || records.isEmpty()) {
                        records = new ArrayList<>();
                        RecordItem dragItem = new RecordItem("下拉新建记录");
                        records.add(dragItem);
                adapter = new RecordAdapter(this, records);
                recordList.setAdapter(adapter);
                          findTipView();
          }
          contentLayout3.setVisibility(View.GONE);
          contentLayout2.setOnTouchListener(null);
          dragLayout.clearAnimation();
          groupLayout.clearAnimation();
          cumulativeTipBox.clearAnimation();
          groupLayout.setEnabled(false);
          cumulativeTipBox.setEnabled(true);
          emptyHintText.setVisibility(View.VISIBLE);
          expenseHeader.setBackgroundResource(R.color.paywhere_blue);
          addBox.setBackgroundResource(R.color.paywhere_blue);
          stripeImage.setImageResource(R.mipmap.img_main_stripe);
          cumulativeTitleText.setText("暂无账单");
          addButton.setVisibility(View.GONE);
          historyButton.setVisibility(View.GONE);
          groupLayout.setVisibility(View.GONE);
          cumulativeTipBox.setVisibility(View.VISIBLE);
          
      }

    private void showGroupGuide() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        firstUseTipImage.setVisibility(View.VISIBLE);
        // fillAfter keeps the final alpha after the 300 ms fade, so the views stay visible once
        // the animation ends.
        AlphaAnimation alphaAimation = new AlphaAnimation(0, 1);
        alphaAimation.setFillAfter(true);
        alphaAimation.setDuration(300);
        bottomBar.startAnimation(alphaAimation);
        firstUseTipImage.setImageResource(R.mipmap.img_main_firstuse_group);
        firstUseTipImage.startAnimation(alphaAimation);
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.clearAnimation();
                firstUseTipImage.clearAnimation();
                // One animation object drives both views, so a single end callback hides both.
                AlphaAnimation alphaAimation = new AlphaAnimation(1, 0);
                alphaAimation.setFillAfter(true);
                alphaAimation.setDuration(300);
                bottomBar.startAnimation(alphaAimation);
                firstUseTipImage.startAnimation(alphaAimation);
                      alphaAimation.setAnimationListener(new Animation.AnimationListener() {
                          @Override
                          public void onAnimationStart(Animation animation) {

                          }

                          @Override
                          public void onAnimationEnd(Animation animation) {
                // Clearing the animation first stops fillAfter from holding alpha 0 over the GONE
                // state.
                bottomBar.clearAnimation();
                firstUseTipImage.clearAnimation();
                bottomBar.setVisibility(View.GONE);
                firstUseTipImage.setVisibility(View.GONE);
                          }

                          @Override
                          public void onAnimationRepeat(Animation animation) {

                          }
                      });
            }
        });
    }

/**
 * Formats the chosen year, month and day, with month 0-based, for dateText. A chosen date after
 * the current moment is reset to today with a toast.
 */
private void refreshDate() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR); int currentMonth = calendar.get(Calendar.MONTH); int currentDay = calendar.get(Calendar.DAY_OF_MONTH);{calendar.set(currentYear, currentMonth, currentDay);}
        Calendar calendarY = Calendar.getInstance();
        calendarY.add(Calendar.DAY_OF_MONTH, -1);
        int yesterdayYear = calendarY.get(Calendar.YEAR); int yesterdayMonth = calendarY.get(Calendar.MONTH); int yesterdayDay = calendarY.get(Calendar.DAY_OF_MONTH);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(year, month, day);
        // Month is shown 1-based: month index 4 displays as 5.
        String showDate = year + "." + (month + 1) + "." + day;
        if (year == currentYear && month == currentMonth && currentDay == day) {
            showDate = "今日";
        }
        if (year == yesterdayYear && month == yesterdayMonth && day == yesterdayDay) {
            showDate = "昨日";
        }
        // Other days of the current month show as "<day>日", except the 1st, which keeps the full
        // year.month.day form. Today and yesterday are excluded, so their labels survive.
        if (day > 1 && year == currentYear && month == currentMonth && day != currentDay - 1 && day != currentDay) {
            showDate = day + "日";
        }
        // This check runs last, so it overrides any label set above.
        if (calendar2.after(calendar)) {
            showToast("不能记未来的账哦");
            year = currentYear;
            month = currentMonth;
            day = currentDay;
            showDate = "今日";
        }
        dateText.setText(showDate);
    }
}
