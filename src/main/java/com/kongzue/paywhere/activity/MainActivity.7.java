package com.kongzue.paywhere.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.DialogListAdapter;
import com.kongzue.paywhere.adapter.bean.RecordItem;
import com.kongzue.paywhere.dialog.ConfirmDialog;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.CategoryIcons;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen that records spending. This part wires the category buttons, which save inputAmount
 * under a category on the selected date.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {

    private SimpleDraweeView avatarView;
    private ImageView addTypeOtherButton;
    private ImageView addTypeButton1;
    private ImageView addTypeButton2;
    private ImageView addTypeButton3;
    private ImageView addTypeButton4;
    private ImageView addTypeButton5;
    private ImageView addTypeButton6;
    private ImageView addTypeButton8;
    private ImageView addTypeButton7;
    private ImageView addTypeButton9;
    /**
     * The nine category buttons by display slot; the tag on each holds its category name.
     */
    private ImageView[] tabIcons;
    /**
     * year, month and day are passed to saveBill as the date of every record made from these
     * buttons.
     */
    private int year;
    private int month;
    private int day;
    private boolean isFirstLoad = false;
    private boolean amountText2 = false;
    /**
     * Amount as typed, kept as text; "" means nothing has been entered yet.
     */
    private String inputAmount = "";
    private boolean hasChanged = false;
    /**
     * One inner list per group of records.
     */
    List<List<RecordItem>> recordGroups = new ArrayList<>();
    /**
     * "local" shows the 收入 button; any other value hides it.
     */
    private String dataMode = "local";

    /**
     * Fills tabIcons with the nine category buttons and gives each one a category tag, an icon and
     * a long-press listener. In mode 0 the slot of each category is fixed; in mode 1 the
     * categories are ranked by stored use count, highest in the first slot.
     */
    private void setupCategoryButtons() {
        //0：固定顺序；1：按使用频率排序
        int orderMode = AppPrefs.getInstance().getCategoryOrderMode(context);
        // Only 0 and 1 are handled. Any other stored value leaves tabIcons, the button images and
        // the long-press listeners untouched.
        if (orderMode==0){
            // Slots follow the button numbers 1 to 9, not the order the fields are declared in.
            tabIcons = new ImageView[9];
            tabIcons[0] = addTypeButton1;
            tabIcons[1] = addTypeButton2;
            tabIcons[2] = addTypeButton3;
            tabIcons[3] = addTypeButton4;
            tabIcons[4] = addTypeButton5;
            tabIcons[5] = addTypeButton6;
            tabIcons[6] = addTypeButton7;
            tabIcons[7] = addTypeButton8;
            tabIcons[8] = addTypeButton9;
            // The custom-type button gets its tag and image in both modes but no long-press
            // listener in this method.
            addTypeOtherButton.setTag("自定义");
            addTypeOtherButton.setImageResource(R.mipmap.btn_addspend_other);
            tabIcons[0].setTag("吃饭");
            tabIcons[0].setImageResource(R.mipmap.btn_addspend_eat);
            tabIcons[1].setTag("出行");
            tabIcons[1].setImageResource(R.mipmap.btn_addspend_taxi);
            tabIcons[2].setTag("购物");
            tabIcons[2].setImageResource(R.mipmap.btn_addspend_shop);
            tabIcons[3].setTag("娱乐");
            tabIcons[3].setImageResource(R.mipmap.btn_addspend_recreation);
            tabIcons[4].setTag("住宿");
            tabIcons[4].setImageResource(R.mipmap.btn_addspend_live);
            tabIcons[5].setTag("美容");
            tabIcons[5].setImageResource(R.mipmap.btn_addspend_beauty);
            tabIcons[6].setTag("医疗");
            tabIcons[6].setImageResource(R.mipmap.btn_addspend_health);
            tabIcons[7].setTag("宠物");
            tabIcons[7].setImageResource(R.mipmap.btn_addspend_pet);
            tabIcons[8].setTag("收入");
            tabIcons[8].setImageResource(R.mipmap.btn_addspend_borrow);
            // 收入 is shown only while dataMode is "local" and is hidden in any other mode. The same
            // rule is applied in mode 1 to whichever slot receives 收入.
            if (dataMode.equals("local")){
                tabIcons[8].setVisibility(View.VISIBLE);
            }else{
                tabIcons[8].setVisibility(View.GONE);
            }
            // Long-pressing a category opens a list of sub-types. Tapping one saves the typed
            // amount under that sub-type's name instead of the category name.
            tabIcons[0].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"早餐", "午餐", "晚餐", "夜宵", "其他"};
                    DialogListAdapter adapter = new DialogListAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Drops one trailing decimal point so "12." is saved as "12". This
                            // assigns the field itself, so the trimmed value remains after the
                            // dialog closes, even if the save is then refused. A lone "." has
                            // length 1 and is left unchanged.
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            // Only the exact strings "" and "0" are refused, and "0." counts as
                            // "0" after trimming. A value such as "0.0" differs from "0" as a
                            // string and goes on to saveBill.
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //早餐
                                        // Breakfast, lunch and dinner are saved with the 吃饭 icon.
                                        // 夜宵 below looks up its own icon key.
                                        saveBill(inputAmount, "早餐", "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                        break;
                                    case 1:     //午餐
                                        saveBill(inputAmount, "午餐", "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                        break;
                                    case 2:     //晚餐
                                        saveBill(inputAmount, "晚餐", "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                        break;
                                    case 3:     //夜宵
                                        saveBill(inputAmount, "夜宵", "", CategoryIcons.getIcon("夜宵"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        // inputAmount is trimmed in place here the same way as on
                                        // entry to this listener.
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Refuses an empty custom name before scheduling the
                                                    // save. It does not check again when the delayed
                                                    // save runs.
                                                    if (AppState.getInstance().customTypeName.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        // The custom name is read again inside the runnable,
                                                        // 30 ms after the emptiness check above. The saved
                                                        // name is whatever customTypeName holds at that
                                                        // moment. The new Handler binds to the looper of the
                                                        // thread calling onClick, so saveBill runs on that
                                                        // same thread.
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = AppState.getInstance().customTypeName;
                                                                // A custom sub-type keeps its parent category's
                                                                // icon; only the name comes from the user.
                                                                saveBill(inputAmount, name, "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Reached only after a valid amount. After the toast for a missing
                                // amount, this listener does not call dismiss itself.
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    // Returning true marks the long press as consumed, so the view does not also
                    // deliver an ordinary click for the same touch.
                    return true;
                }
            });

            tabIcons[1].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Eight labels, so 其他 is index 7. The switch below must follow these positions
                    // exactly, because `which` is the tapped row's index in this array.
                    final String[] items = {"航班", "轮渡", "火车", "打车", "公交", "地铁", "加油", "其他"};
                    DialogListAdapter adapter = new DialogListAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //航班
                                        saveBill(inputAmount, "航班", "", CategoryIcons.getIcon("航班"), year, month, day);
                                        break;
                                    case 1:     //轮渡
                                        saveBill(inputAmount, "轮渡", "", CategoryIcons.getIcon("轮渡"), year, month, day);
                                        // In this switch, only the 轮渡 entry sets hasChanged.
                                        hasChanged = true;
                                        break;
                                    case 2:     //火车
                                        saveBill(inputAmount, "火车", "", CategoryIcons.getIcon("火车"), year, month, day);
                                        break;
                                    case 3:     //打车
                                        saveBill(inputAmount, "打车", "", CategoryIcons.getIcon("打车"), year, month, day);
                                        break;
                                    case 4:     //公交
                                        saveBill(inputAmount, "公交", "", CategoryIcons.getIcon("公交"), year, month, day);
                                        break;
                                    case 5:     //地铁
                                        saveBill(inputAmount, "地铁", "", CategoryIcons.getIcon("地铁"), year, month, day);
                                        break;
                                    case 6:     //加油
                                        saveBill(inputAmount, "加油", "", CategoryIcons.getIcon("加油"), year, month, day);
                                        break;
                                    case 7:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            // On confirm, the custom name is taken from AppState
                                            // rather than from the dialog's return value.
                                            ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (AppState.getInstance().customTypeName.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = AppState.getInstance().customTypeName;
                                                                saveBill(inputAmount, name, "", CategoryIcons.getIcon("出行"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            tabIcons[2].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"淘宝", "京东", "便利店", "超市", "其他"};
                    DialogListAdapter adapter = new DialogListAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //淘宝
                                        saveBill(inputAmount, "淘宝", "", CategoryIcons.getIcon("淘宝"), year, month, day);
                                        break;
                                    case 1:     //京东
                                        saveBill(inputAmount, "京东", "", CategoryIcons.getIcon("京东"), year, month, day);
                                        break;
                                    case 2:     //便利店
                                        saveBill(inputAmount, "便利店", "", CategoryIcons.getIcon("便利店"), year, month, day);
                                        break;
                                    case 3:     //超市
                                        saveBill(inputAmount, "超市", "", CategoryIcons.getIcon("超市"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (AppState.getInstance().customTypeName.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = AppState.getInstance().customTypeName;
                                                                saveBill(inputAmount, name, "", CategoryIcons.getIcon("购物"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();


                    return true;
                }
            });

            tabIcons[3].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"咖啡", "KTV", "聚会", "酒吧", "其他"};
                    DialogListAdapter adapter = new DialogListAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //咖啡
                                        saveBill(inputAmount, "咖啡", "", CategoryIcons.getIcon("咖啡"), year, month, day);
                                        break;
                                    case 1:     //KTV
                                        saveBill(inputAmount, "KTV", "", CategoryIcons.getIcon("KTV"), year, month, day);
                                        break;
                                    case 2:     //聚会
                                        saveBill(inputAmount, "聚会", "", CategoryIcons.getIcon("聚会"), year, month, day);
                                        break;
                                    case 3:     //酒吧
                                        saveBill(inputAmount, "酒吧", "", CategoryIcons.getIcon("酒吧"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (AppState.getInstance().customTypeName.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = AppState.getInstance().customTypeName;
                                                                saveBill(inputAmount, name, "", CategoryIcons.getIcon("娱乐"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            tabIcons[4].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"水费", "电费", "供暖费", "酒店", "其他"};
                    DialogListAdapter adapter = new DialogListAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //水费
                                        saveBill(inputAmount, "水费", "", CategoryIcons.getIcon("水费"), year, month, day);
                                        break;
                                    case 1:     //电费
                                        saveBill(inputAmount, "电费", "", CategoryIcons.getIcon("电费"), year, month, day);
                                        break;
                                    case 2:     //供暖费
                                        saveBill(inputAmount, "供暖费", "", CategoryIcons.getIcon("供暖费"), year, month, day);
                                        break;
                                    case 3:     //酒店
                                        saveBill(inputAmount, "酒店", "", CategoryIcons.getIcon("酒店"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (AppState.getInstance().customTypeName.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = AppState.getInstance().customTypeName;
                                                                saveBill(inputAmount, name, "", CategoryIcons.getIcon("住宿"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            // These four categories have no sub-type list of their own; they share one listener
            // instance.
            tabIcons[5].setOnLongClickListener(addRecordLongClickListener);
            tabIcons[6].setOnLongClickListener(addRecordLongClickListener);
            tabIcons[7].setOnLongClickListener(addRecordLongClickListener);
            tabIcons[8].setOnLongClickListener(addRecordLongClickListener);
        }else if (orderMode==1){
            // The custom-type button stays out of tabIcons, so it is never ranked and always keeps
            // its own slot.
            addTypeOtherButton.setTag("自定义");
            addTypeOtherButton.setImageResource(R.mipmap.btn_addspend_other);
            // Slot order matches the button number. The ranking below decides which category each
            // slot gets, so a button's category can change between calls.
            tabIcons = new ImageView[9];
            tabIcons[0] = addTypeButton1;
            tabIcons[1] = addTypeButton2;
            tabIcons[2] = addTypeButton3;
            tabIcons[3] = addTypeButton4;
            tabIcons[4] = addTypeButton5;
            tabIcons[5] = addTypeButton6;
            tabIcons[6] = addTypeButton7;
            tabIcons[7] = addTypeButton8;
            tabIcons[8] = addTypeButton9;
            List<Map<String, Object>> items = new ArrayList<>();
            Map<String, Object> item = new HashMap<>();
            item.put("name","吃饭");
            // One stored count per category name. The names used here must match the switch labels
            // below for a category to get its icon.
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"吃饭"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","出行");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"出行"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","购物");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"购物"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","美容");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"美容"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","医疗");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"医疗"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","住宿");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"住宿"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","收入");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"收入"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","娱乐");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"娱乐"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","宠物");
            item.put("frequency",AppPrefs.getInstance().getCategoryFrequency(context,"宠物"));
            items.add(item);

            // Nine entries, one per button in tabIcons. With all counts at zero, no pass finds a
            // strictly greater value, so the order stays as listed: 吃饭, 出行, 购物, 美容, 医疗, 住宿, 收入,
            // 娱乐, 宠物. This is not the fixed-mode order, where 娱乐 is fourth and 住宿 fifth.
            int n = items.size();//数组长度
            for(int i=0;i<n;i++){
                int k=i;//标记当前为无序区中最大值的下标
                // Selection sort, descending by frequency: each pass swaps the largest remaining
                // count into slot i. The scan runs from the end and moves k only on a strictly
                // greater count, so equal counts do not keep their listed order. Example: 吃饭 3, 出行
                // 5, 购物 5, rest 0. Pass 0 picks 购物 (index 2, reached first from the end), pass 1
                // keeps 出行, pass 2 keeps 吃饭. The result starts 购物, 出行, 吃饭.
                for(int j=n-1;j>i;j--){//内层的循环比较（找出无序区中最大值的下标）
                    // The cast requires getCategoryFrequency's result to have been stored as an
                    // Integer. A different boxed type in the map would throw ClassCastException
                    // here.
                    if (((Integer) items.get(j).get("frequency"))>((Integer) items.get(k).get("frequency"))){
                        k=j;//降序
                    }
                }
                // Swaps even when k equals i. A pass that finds nothing larger leaves the list
                // unchanged.
                Map<String, Object> ketemp = items.get(i);  //用于交换
                //交换内容
                items.set(i,items.get(k));
                items.set(k,ketemp);

            }

            // Writes each sorted name into the slot of the same index. items and tabIcons both
            // hold exactly nine entries; a tenth category added to items without a tenth button
            // would index past the end of tabIcons.
            for (int i=0;i<items.size();i++) {
                String itemName = (String) items.get(i).get("name");
                tabIcons[i].setTag(itemName);
                // Only the button that ends up holding 收入 has its visibility set here. The other
                // eight keep whatever visibility they already had.
                if (itemName.equals("收入")){
                    if (dataMode.equals("local")){
                        tabIcons[i].setVisibility(View.VISIBLE);
                    }else{
                        tabIcons[i].setVisibility(View.GONE);
                    }
                }
            }

            // Dispatches on the tag written in the loop above, so every slot must have a tag by
            // now; switching on a null String throws NullPointerException. A name without a case
            // keeps its tag but gets no new image or long-press listener.
            for (int i=0;i<9;i++){
                switch ((String)tabIcons[i].getTag()){
                    // Each case pairs a category name with its icon and listener. Case labels must
                    // match, character for character, the names put into items above.
                    case "吃饭":
                        tabIcons[i].setImageResource(R.mipmap.btn_addspend_eat);
                        tabIcons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // This array shadows the enclosing method's frequency list named
                                // items. That is legal only because it sits inside an anonymous
                                // class; turning this listener into a lambda would not compile
                                // without renaming one of them.
                                final String[] items = {"早餐", "午餐", "晚餐", "夜宵", "其他"};
                                DialogListAdapter adapter = new DialogListAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //早餐
                                                    saveBill(inputAmount, "早餐", "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                                    break;
                                                case 1:     //午餐
                                                    saveBill(inputAmount, "午餐", "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                                    break;
                                                case 2:     //晚餐
                                                    saveBill(inputAmount, "晚餐", "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                                    break;
                                                case 3:     //夜宵
                                                    saveBill(inputAmount, "夜宵", "", CategoryIcons.getIcon("夜宵"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (AppState.getInstance().customTypeName.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    // Same deferred save as in fixed mode, but with a 10
                                                                    // ms delay instead of 30. The 住宿 and 娱乐 branches of
                                                                    // this switch still use 30.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = AppState.getInstance().customTypeName;
                                                                            saveBill(inputAmount, name, "", CategoryIcons.getIcon("吃饭"), year, month, day);
                                                                        }
                                                                    }, 10);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });
                        break;
                    // Same sub-type dialog as fixed mode except for the missing 地铁 entry.
                    case "出行":tabIcons[i].setImageResource(R.mipmap.btn_addspend_taxi);
                        tabIcons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // This list has seven entries and no 地铁, while the fixed-mode list
                                // has eight. Here 5 is 加油 and 6 is 其他. The case numbers below
                                // follow this array's positions, so adding or removing a label
                                // means renumbering the cases.
                                final String[] items = {"航班", "轮渡", "火车", "打车", "公交", "加油", "其他"};
                                DialogListAdapter adapter = new DialogListAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //航班
                                                    saveBill(inputAmount, "航班", "", CategoryIcons.getIcon("航班"), year, month, day);
                                                    break;
                                                case 1:     //轮渡
                                                    saveBill(inputAmount, "轮渡", "", CategoryIcons.getIcon("轮渡"), year, month, day);
                                                    // In this switch, only the 轮渡 entry sets hasChanged.
                                                    hasChanged = true;
                                                    break;
                                                case 2:     //火车
                                                    saveBill(inputAmount, "火车", "", CategoryIcons.getIcon("火车"), year, month, day);
                                                    break;
                                                case 3:     //打车
                                                    saveBill(inputAmount, "打车", "", CategoryIcons.getIcon("打车"), year, month, day);
                                                    break;
                                                case 4:     //公交
                                                    saveBill(inputAmount, "公交", "", CategoryIcons.getIcon("公交"), year, month, day);
                                                    break;
                                                case 5:     //加油
                                                    saveBill(inputAmount, "加油", "", CategoryIcons.getIcon("加油"), year, month, day);
                                                    break;
                                                case 6:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (AppState.getInstance().customTypeName.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    // The name, inputAmount, year, month and day are all
                                                                    // read when the runnable runs, not when the button
                                                                    // is tapped. A change to any of them within the 10
                                                                    // ms delay is what gets saved.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = AppState.getInstance().customTypeName;
                                                                            saveBill(inputAmount, name, "", CategoryIcons.getIcon("出行"), year, month, day);
                                                                        }
                                                                    }, 10);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });break;
                    case "购物":tabIcons[i].setImageResource(R.mipmap.btn_addspend_shop);
                        tabIcons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"淘宝", "京东", "便利店", "超市", "其他"};
                                DialogListAdapter adapter = new DialogListAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //淘宝
                                                    saveBill(inputAmount, "淘宝", "", CategoryIcons.getIcon("淘宝"), year, month, day);
                                                    break;
                                                case 1:     //京东
                                                    saveBill(inputAmount, "京东", "", CategoryIcons.getIcon("京东"), year, month, day);
                                                    break;
                                                case 2:     //便利店
                                                    saveBill(inputAmount, "便利店", "", CategoryIcons.getIcon("便利店"), year, month, day);
                                                    break;
                                                case 3:     //超市
                                                    saveBill(inputAmount, "超市", "", CategoryIcons.getIcon("超市"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (AppState.getInstance().customTypeName.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = AppState.getInstance().customTypeName;
                                                                            saveBill(inputAmount, name, "", CategoryIcons.getIcon("购物"), year, month, day);
                                                                        }
                                                                    }, 10);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();


                                return true;
                            }
                        });break;
                    case "美容":tabIcons[i].setImageResource(R.mipmap.btn_addspend_beauty);
                        // 美容, 医疗, 收入 and 宠物 share the one common listener, the same as in fixed
                        // mode.
                        tabIcons[i].setOnLongClickListener(addRecordLongClickListener);break;
                    case "医疗":tabIcons[i].setImageResource(R.mipmap.btn_addspend_health);
                        tabIcons[i].setOnLongClickListener(addRecordLongClickListener);break;
                    case "住宿":tabIcons[i].setImageResource(R.mipmap.btn_addspend_live);
                        tabIcons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"水费", "电费", "供暖费", "酒店", "其他"};
                                DialogListAdapter adapter = new DialogListAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //水费
                                                    saveBill(inputAmount, "水费", "", CategoryIcons.getIcon("水费"), year, month, day);
                                                    break;
                                                case 1:     //电费
                                                    saveBill(inputAmount, "电费", "", CategoryIcons.getIcon("电费"), year, month, day);
                                                    break;
                                                case 2:     //供暖费
                                                    saveBill(inputAmount, "供暖费", "", CategoryIcons.getIcon("供暖费"), year, month, day);
                                                    break;
                                                case 3:     //酒店
                                                    saveBill(inputAmount, "酒店", "", CategoryIcons.getIcon("酒店"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (AppState.getInstance().customTypeName.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = AppState.getInstance().customTypeName;
                                                                            saveBill(inputAmount, name, "", CategoryIcons.getIcon("住宿"), year, month, day);
                                                                        }
                                                                    }, 30);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });break;
                    // 收入 gets its icon here; its visibility was already set in the loop above.
                    case "收入":tabIcons[i].setImageResource(R.mipmap.btn_addspend_borrow);
                        tabIcons[i].setOnLongClickListener(addRecordLongClickListener);break;
                    case "娱乐":tabIcons[i].setImageResource(R.mipmap.btn_addspend_recreation);
                        tabIcons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"咖啡", "KTV", "聚会", "酒吧", "其他"};
                                DialogListAdapter adapter = new DialogListAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //咖啡
                                                    saveBill(inputAmount, "咖啡", "", CategoryIcons.getIcon("咖啡"), year, month, day);
                                                    break;
                                                case 1:     //KTV
                                                    saveBill(inputAmount, "KTV", "", CategoryIcons.getIcon("KTV"), year, month, day);
                                                    break;
                                                case 2:     //聚会
                                                    saveBill(inputAmount, "聚会", "", CategoryIcons.getIcon("聚会"), year, month, day);
                                                    break;
                                                case 3:     //酒吧
                                                    saveBill(inputAmount, "酒吧", "", CategoryIcons.getIcon("酒吧"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (AppState.getInstance().customTypeName.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = AppState.getInstance().customTypeName;
                                                                            saveBill(inputAmount, name, "", CategoryIcons.getIcon("娱乐"), year, month, day);
                                                                        }
                                                                    }, 30);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });break;
                    case "宠物":tabIcons[i].setImageResource(R.mipmap.btn_addspend_pet);
                        tabIcons[i].setOnLongClickListener(addRecordLongClickListener);break;
                }
            }
        }
    }

}
