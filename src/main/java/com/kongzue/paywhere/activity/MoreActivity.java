/*
 * Shows a fixed table of products in a two-line list and opens the tapped row's address in
 * whatever app handles ACTION_VIEW. The products array is the single source for both halves.
 * initDatas copies each row's first two columns into maps keyed name and info for SimpleAdapter.
 * The click handler then reads the third column at the same position.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.paywhere.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多产品: the maker's pages listing its other products; a tapped row opens its address.
 */
@Layout(R.layout.activity_more)
public class MoreActivity extends BaseActivity {

    // name, description, address
    private static final String[][] products = {
            {"开发者网站", "开发者的全部作品", "http://www.developer.example"},
            {"开源项目", "开发者公开的其他项目", "https://repo.example"}
    };

    private ImageView btnBack;
    private ListView listMore;

    @Override
    public void initViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        listMore = (ListView) findViewById(R.id.list_more);
    }

    @Override
    public void initDatas() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] product : products) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", product[0]);
            item.put("info", product[1]);
            items.add(item);
        }
        // The key order name, info must line up with text1, text2, so the name lands on the first
        // line and the description on the second.
        listMore.setAdapter(new SimpleAdapter(me, items, android.R.layout.simple_list_item_2,
                new String[]{"name", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void setEvents() {
        listMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes products directly, which holds because the list rows are built
                // in array order with no header; adding a header row would shift every address by
                // one.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(products[position][2]));
                startActivity(intent);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
