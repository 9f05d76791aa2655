/*
 * Shows a grid menu docked to the bottom of the screen, in a window whose height is the screen
 * height minus 250dp. Each grid entry pairs an id from the home_context_menu_ids array with the
 * fixed image and text lists by index. Every exit path (close icon, back key, cancel or item tap)
 * goes through doExit, which returns result code 148 with the chosen id, or -1, for
 * HomeActivity.onActivityResult to add to its shortcut menu.
 */
package com.lorsator.ui.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.HomeContextMenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * [系统功能菜单，包括自动投标、银行卡管理等]
 */
public class HomeContextMenu extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnCancelListener {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_context_menu);
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int screenHeight = dm.heightPixels;

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        // For example, a 1920px-tall screen at density 3 gives 1920 - 750 = 1170px.
        p.height = screenHeight - (int) (250 * density);
        dialogWindow.setAttributes(p);
        initView();
    }

    /**
     * [初始化布局]
     *
     */
    private void initView() {
        findViewById(R.id.home_context_menu_close_img).setOnClickListener(this);
        GridView gridView = (GridView) findViewById(R.id.home_contex_menu_gridview);
        gridView.setOnItemClickListener(this);

        // One entry is built per id, and the two fixed arrays are indexed with the same i, so the
        // length of the id array sets how many image and text entries are read.
        int[] ids = getResources().getIntArray(R.array.home_context_menu_ids);

        int[] imageIds = {
                R.drawable.home_autotendering_bg,
                R.drawable.home_bankcard_bg,
                R.drawable.home_scorerecord_bg,
                R.drawable.home_transfer_bg,
                R.drawable.home_message_bg};

        int[] textIds = {
                R.string.home_autotendering,
                R.string.home_bankcard,
                R.string.home_scorerecord,
                R.string.home_transfer,
                R.string.home_message};

        List<HashMap<String, Integer>> data = new ArrayList<HashMap<String, Integer>>();
        for (int i = 0; i < ids.length; ++i) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            map.put("id", ids[i]);
            map.put("image", imageIds[i]);
            map.put("text", textIds[i]);
            data.add(map);
        }

        HomeContextMenuAdapter adapter = new HomeContextMenuAdapter(data, this);
        gridView.setAdapter(adapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_context_menu_close_img:
                doExit(-1);
                break;
        }
    }

    /**
     * @function [退出，并传递被选中的数据]
     * @param result 被选中的菜单id，-1表示未选择
     */
    private void doExit(int result) {
        // The launching intent is reused to carry the extras back to the caller.
        Intent intent = getIntent();
        intent.putExtra("HOME_MENU_SELECTED_ID", result);
        intent.putExtra("HOME_NOT_REFRESH", true);
        setResult(148, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always ends with a 148 result carrying -1. Other keys keep the default
        // handling.
        boolean handled = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doExit(-1);
            return true;
        }
        return handled;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked view's id is what gets returned as the selection.
        doExit(view.getId());
    }

    public void onCancel(DialogInterface dialog) {
        doExit(-1);
    }
}
