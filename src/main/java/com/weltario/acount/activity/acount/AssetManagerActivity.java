/*
 * Shows the stored assets grouped by type below totals for assets, liabilities and net value, and
 * sends edits and deletions on to the editor or the database. refreshData runs from onResume, so
 * the screen is rebuilt when first shown and whenever the user comes back, for example from
 * AssetEditActivity. Each refresh clears the container, buckets assets by type and lets
 * addGroupView inflate one group per non-empty type with its item rows. Tapping a row opens
 * showItemOptions, which either launches the editor with the asset id or asks for confirmation,
 * deletes, and rebuilds the screen at once.
 */
package com.weltario.acount.activity.acount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.weltario.acount.R;
import com.weltario.acount.db.AssetBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.FStatusBarUtil;
import com.weltario.acount.widget.dialog.DoubleTipsDialogView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 资产管理页面
 * 
 * 功能：
 * 1. 总资产 / 总负债 / 净资产
 * 2. 按类型分组显示资产
 * 3. 点击 编辑 / 删除
 * 4. 添加资产快捷入口
 */
public class AssetManagerActivity extends AppCompatActivity implements View.OnClickListener {

    /** 资产类型常量 */
    public static final int[] ASSET_TYPES = {
            0, 1, 2, 3, 4, 5, 6, 7
    };
    /** 资产类型名称 */
    public static final String[] ASSET_TYPE_NAMES = {
            "现金", "储蓄卡", "信用卡", "虚拟账户", "投资账户", "负债", "债券", "自定义"
    };
    /** 资产类型图标 */
    public static final int[] ASSET_ICONS = {
            R.drawable.ic_asset_cash,
            R.drawable.ic_asset_bank,
            R.drawable.ic_asset_creditcard,
            R.drawable.ic_asset_virtual,
            R.drawable.ic_asset_invest,
            R.drawable.ic_asset_liability,
            R.drawable.ic_asset_bond,
            R.drawable.ic_asset_custom
    };
    /** 资产类型颜色 */
    public static final int[] ASSET_COLORS = {
            0xFF4CAF50, // 现金-绿
            0xFF2196F3, // 储蓄卡-蓝
            0xFF9C27B0, // 信用卡-紫
            0xFFFF9800, // 虚拟账户-橙
            0xFF00BCD4, // 投资账户-青
            0xFFF44336, // 负债-红
            0xFFFFC107, // 债券-黄
            0xFF607D8B // 自定义-灰
    };

    // ===== 控件 =====
    ImageView ivBack;
    ImageButton fabAdd;
    TextView tvTotal;
    TextView tvLiability;
    TextView tvNet;
    LinearLayout llContainer;
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_manager);
        FStatusBarUtil.setTransparentForImageView(this, null);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.asset_mgr_iv_back);
        fabAdd = findViewById(R.id.asset_mgr_fab_add);
        tvTotal = findViewById(R.id.asset_mgr_tv_total);
        tvLiability = findViewById(R.id.asset_mgr_tv_liability);
        tvNet = findViewById(R.id.asset_mgr_tv_net);
        llContainer = findViewById(R.id.asset_mgr_ll_container);
        tvEmpty = findViewById(R.id.asset_mgr_tv_empty);

        ivBack.setOnClickListener(this);
        fabAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means every return to this screen, including after
        // an add or edit, shows current database values.
        refreshData();
    }

    /**
     * 刷新所有数据
     */
    private void refreshData() {
        // 更新汇总
        float total = DBManager.getTotalAsset();
        float liability = DBManager.getTotalLiability();
        float net = DBManager.getNetAsset();
        // Two decimals, e.g. 1234.5 shows as ¥1234.50; String.format follows the default locale,
        // so the decimal separator can differ by device.
        tvTotal.setText("¥" + String.format("%.2f", total));
        tvLiability.setText("¥" + String.format("%.2f", liability));
        tvNet.setText("¥" + String.format("%.2f", net));

        // 清空容器
        llContainer.removeAllViews();

        // 按类型分组
        Map<Integer, List<AssetBean>> groupMap = new LinkedHashMap<>();
        // Seeding a list for each known type keeps the LinkedHashMap in ASSET_TYPES order and
        // makes groupMap.get return null only for unknown types.
        for (int type : ASSET_TYPES) {
            groupMap.put(type, new ArrayList<AssetBean>());
        }
        List<AssetBean> allList = DBManager.getAllAssetList();
        for (AssetBean bean : allList) {
            // An asset whose type is outside 0 to 7 finds no list and appears in no group.
            List<AssetBean> list = groupMap.get(bean.getAssetType());
            if (list != null) {
                list.add(bean);
            }
        }

        boolean hasData = false;
        LayoutInflater inflater = LayoutInflater.from(this);

        // Empty types are skipped, so hasData stays false and the empty text shows whenever no
        // asset has a known type.
        for (int i = 0; i < ASSET_TYPES.length; i++) {
            List<AssetBean> list = groupMap.get(ASSET_TYPES[i]);
            if (list == null || list.isEmpty()) {
                continue;
            }
            hasData = true;
            addGroupView(inflater, i, list);
        }

        tvEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加分组视图
     */
    private void addGroupView(LayoutInflater inflater, int typeIndex, final List<AssetBean> list) {
        // typeIndex indexes the parallel ASSET_TYPES, ASSET_TYPE_NAMES and ASSET_ICONS arrays;
        // each type value equals its position, so index 2 yields type 2 with its name and icon.
        int type = ASSET_TYPES[typeIndex];
        // Inflated against llContainer for its layout parameters but not attached; the group is
        // added at the end, once its rows are filled in.
        View groupView = inflater.inflate(R.layout.item_asset_group, llContainer, false);

        ImageView icon = groupView.findViewById(R.id.item_asset_group_icon);
        TextView name = groupView.findViewById(R.id.item_asset_group_name);
        TextView total = groupView.findViewById(R.id.item_asset_group_total);
        LinearLayout listContainer = groupView.findViewById(R.id.item_asset_group_list);

        icon.setImageResource(ASSET_ICONS[typeIndex]);
        name.setText(ASSET_TYPE_NAMES[typeIndex]);
        // The header total comes from a separate DBManager query by type, not from adding up the
        // beans in list.
        float groupTotal = DBManager.getTotalAssetByType(type);
        total.setText("¥" + String.format("%.2f", groupTotal));

        // 添加子项
        for (int i = 0; i < list.size(); i++) {
            final AssetBean bean = list.get(i);
            View itemView = inflater.inflate(R.layout.item_asset, listContainer, false);

            ImageView itemIcon = itemView.findViewById(R.id.item_asset_icon);
            TextView itemName = itemView.findViewById(R.id.item_asset_name);
            TextView itemCardNo = itemView.findViewById(R.id.item_asset_cardno);
            TextView itemAmount = itemView.findViewById(R.id.item_asset_amount);

            itemIcon.setImageResource(ASSET_ICONS[typeIndex]);
            itemName.setText(bean.getName());

            // 卡号后四位
            String cardNo = bean.getCardNo();
            // Only the last four characters are shown, e.g. "12345678" becomes "尾号 5678"; a null
            // or shorter number hides the line.
            if (cardNo != null && cardNo.length() >= 4) {
                itemCardNo.setText("尾号 " + cardNo.substring(cardNo.length() - 4));
            } else {
                itemCardNo.setVisibility(View.GONE);
            }

            itemAmount.setText("¥" + String.format("%.2f", bean.getAmount()));

            // 点击操作
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemOptions(bean);
                }
            });

            listContainer.addView(itemView);

            // 分割线（除最后一项）
            if (i < list.size() - 1) {
                View divider = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // 14 dp turned into pixels, e.g. a density of 3.0 gives 42 px; the divider itself
                // is 1 px high.
                params.leftMargin = (int) (14 * getResources().getDisplayMetrics().density);
                params.rightMargin = (int) (14 * getResources().getDisplayMetrics().density);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(0xFFF0F0F0);
                listContainer.addView(divider);
            }
        }

        llContainer.addView(groupView);
    }

    /**
     * 显示操作菜单（编辑/删除）
     */
    private void showItemOptions(final AssetBean bean) {
        String[] options = {"编辑", "删除"};
        new AlertDialog.Builder(this)
                .setTitle(bean.getName())
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in options, so 0 opens the editor and 1 asks to
                        // delete.
                        if (which == 0) {
                            // 编辑
                            Intent intent = new Intent(AssetManagerActivity.this, AssetEditActivity.class);
                            // AssetEditActivity treats an id above zero as edit mode and loads the
                            // asset by it.
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        } else if (which == 1) {
                            // 删除
                            showDeleteConfirm(bean);
                        }
                    }
                })
                .show();
    }

    /**
     * 删除确认
     */
    private void showDeleteConfirm(final AssetBean bean) {
        DoubleTipsDialogView dialog = new DoubleTipsDialogView(this, "确定要删除该资产吗？");
        dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                // Deleting and then calling refreshData rebuilds the totals and groups at once
                // without leaving the screen.
                DBManager.deleteAssetById(bean.getId());
                refreshData();
            }

            @Override
            public void onClickCancel() {
                // 取消不做操作
            }
        });
        new XPopup.Builder(this)
                .asCustom(dialog)
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asset_mgr_iv_back:
                finish();
                break;
            case R.id.asset_mgr_fab_add:
                // No id extra is passed, so AssetEditActivity reads -1 and opens in add mode.
                startActivity(new Intent(this, AssetEditActivity.class));
                break;
        }
    }
}
