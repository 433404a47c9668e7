/*
 * Tests the ledger list, asset manager and monthly budget screens through their views and dialogs.
 * Ledger data and the current ledger go through LedgerManager and DBManager, which stay in place
 * across the activities a test starts. Asset edits and deletions are checked by resuming the
 * manager and reading its totals, and budgets are saved on the setting screen and read back on the
 * detail screen.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.acount.activity.acount.AssetEditActivity;
import com.weltario.acount.activity.acount.AssetManagerActivity;
import com.weltario.acount.activity.acount.BudgetDetailActivity;
import com.weltario.acount.activity.acount.BudgetSettingActivity;
import com.weltario.acount.activity.acount.LedgerActivity;
import com.weltario.acount.common.LedgerManager;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LedgerAssetBudgetTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fills the name field of the newest ledger dialog and saves it; the same dialog is used for
     * adding and renaming.
     */
    static void saveDialog(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dlg_ledger_et_name)).setText(name);
        d.findViewById(R.id.dlg_ledger_btn_save).performClick();
    }

    @Test
    public void ledgersAddRenameSwitchDelete() {
        Activity a = Robolectric.setupActivity(LedgerActivity.class);
        LinearLayout list = a.findViewById(R.id.ledger_ll_container);
        // A single ledger exists at first, and deleting it is refused with a toast.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.ledger_item_iv_del).performClick();
        assertEquals("至少保留一个账本", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ledger_tv_add).performClick();
        saveDialog("旅行");
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.ledger_item_iv_edit).performClick();
        saveDialog("出差");
        // Renaming through the edit icon changes the existing row in place instead of adding one.
        assertEquals("出差", text(list.getChildAt(1), R.id.ledger_item_tv_name));

        // Clicking a row makes that ledger current and shows its current marker.
        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ledger_item_tv_current).getVisibility());
        long travel = LedgerManager.getCurrentLedgerId();
        // The new ledger's id differs from 1, the id the current ledger falls back to after a
        // delete.
        assertTrue(travel != 1L);

        // 出差账本今天的记录：切回日常账本打开首页后仍留在出差账本
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        // Inserted straight into the database while the new ledger is current, so the record
        // belongs to that ledger.
        DBManager.insertItemToAccounttb(new AccountBean(0, "餐饮", 0, "", 20, "", y, m, d, 0, 0));
        list.getChildAt(0).performClick();
        // Opens the home screen while the first ledger is current, then switches back to the new
        // ledger.
        Robolectric.setupActivity(MainActivity.class);
        list.getChildAt(1).performClick();
        // Only the one record is found for today, so the record stays with the ledger it was saved
        // under.
        assertEquals(1, DBManager.getAccountListFromAccounttb(y, m, d).size());

        list.getChildAt(1).findViewById(R.id.ledger_item_iv_del).performClick();
        assertEquals(1, list.getChildCount());
        // Deleting the current ledger removes its row and makes ledger 1 current again.
        assertEquals(1L, LedgerManager.getCurrentLedgerId());
    }

    static void addAsset(int typeIndex, String name, String amount) {
        Activity e = Robolectric.setupActivity(AssetEditActivity.class);
        // The index selects the asset type through the layout ids that AssetEditActivity exposes.
        e.findViewById(AssetEditActivity.TYPE_LAYOUT_IDS[typeIndex]).performClick();
        ((EditText) e.findViewById(R.id.asset_edit_et_name)).setText(name);
        ((EditText) e.findViewById(R.id.asset_edit_et_amount)).setText(amount);
        e.findViewById(R.id.asset_edit_btn_save).performClick();
        // Saving must finish the edit screen.
        assertTrue(e.isFinishing());
    }

    @Test
    public void assetsAddEditDelete() {
        addAsset(0, "钱包", "500");
        addAsset(1, "工资卡", "3000");
        // The asserted totals show that type 5 counts as a liability: total 500 + 3000 = 3500,
        // liability 1200.
        addAsset(5, "房贷", "1200");
        ActivityController<AssetManagerActivity> c = Robolectric.buildActivity(AssetManagerActivity.class).setup();
        Activity a = c.get();
        assertEquals("¥3500.00", text(a.getWindow().getDecorView(), R.id.asset_mgr_tv_total));
        assertEquals("¥1200.00", text(a.getWindow().getDecorView(), R.id.asset_mgr_tv_liability));
        // Net is assets minus liabilities: 3500 − 1200 = 2300.
        assertEquals("¥2300.00", text(a.getWindow().getDecorView(), R.id.asset_mgr_tv_net));
        LinearLayout groups = a.findViewById(R.id.asset_mgr_ll_container);
        // The three assets are shown in three groups, one for each type used.
        assertEquals(3, groups.getChildCount());

        // 编辑：点资产行 -> 菜单第 0 项打开编辑页
        LinearLayout cash = groups.getChildAt(0).findViewById(R.id.item_asset_group_list);
        cash.getChildAt(0).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Menu item 0 opens the edit screen for that asset, titled 编辑资产.
        menu.getListView().performItemClick(null, 0, 0);
        Intent edit = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        Activity e = Robolectric.buildActivity(AssetEditActivity.class, edit).setup().get();
        assertEquals("编辑资产", text(e.getWindow().getDecorView(), R.id.asset_edit_tv_title));
        ((EditText) e.findViewById(R.id.asset_edit_et_amount)).setText("800");
        e.findViewById(R.id.asset_edit_btn_save).performClick();
        c.pause().resume();
        // The 500 asset changed to 800, so after resuming the total is 800 + 3000 = 3800.
        assertEquals("¥3800.00", text(a.getWindow().getDecorView(), R.id.asset_mgr_tv_total));

        // 删除：菜单第 1 项 -> 确认弹窗
        LinearLayout debt = groups.getChildAt(2).findViewById(R.id.item_asset_group_list);
        debt.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing menu item 1 only queues the confirm dialog; idling shows it before it is read.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该资产吗？", text(confirm.getWindow().getDecorView(), R.id.dialog_tips_tv_msg));
        confirm.findViewById(R.id.dialog_tips_btn_submit).performClick();
        // Deleting the only liability removes its group and sets the liability total to ¥0.00.
        assertEquals(2, groups.getChildCount());
        assertEquals("¥0.00", text(a.getWindow().getDecorView(), R.id.asset_mgr_tv_liability));
    }

    @Test
    public void monthBudgetWithCategories() {
        Activity s = Robolectric.setupActivity(BudgetSettingActivity.class);
        ((EditText) s.findViewById(R.id.budget_setting_et_total)).setText(".");
        // A lone "." for the total is rejected with a toast.
        s.findViewById(R.id.budget_setting_btn_save).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.budget_setting_et_total)).setText("3000");
        RecyclerView rv = s.findViewById(R.id.budget_setting_rv_category);
        // A 20000-pixel height lays out every category row, so getChildAt can reach the rows whose
        // budgets are set.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        ((EditText) rv.getChildAt(0).findViewById(R.id.item_budget_category_et_budget)).setText("1000");
        ((EditText) rv.getChildAt(1).findViewById(R.id.item_budget_category_et_budget)).setText("500");
        s.findViewById(R.id.budget_setting_btn_save).performClick();
        // The total of 3000 and the two category budgets of 1000 and 500 are saved together.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Activity d = Robolectric.setupActivity(BudgetDetailActivity.class);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                text(d.getWindow().getDecorView(), R.id.budget_detail_tv_period_title));
        assertEquals("¥3000.00", text(d.getWindow().getDecorView(), R.id.budget_detail_tv_total_budget));
        // No spending has been recorded, so the status reads 预算充足.
        assertEquals("预算充足", text(d.getWindow().getDecorView(), R.id.budget_detail_tv_status));
        RecyclerView rows = d.findViewById(R.id.budget_detail_rv_category);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        assertNotNull(rows.getChildAt(0));
        assertEquals("预算: ¥1000.00", text(rows.getChildAt(0), R.id.item_budget_detail_tv_budget));
        assertEquals("预算: ¥500.00", text(rows.getChildAt(1), R.id.item_budget_detail_tv_budget));
        // The third category got no budget, so it shows 未设置 in place of a percentage.
        assertEquals("未设置", text(rows.getChildAt(2), R.id.item_budget_detail_tv_percent));
    }
}
