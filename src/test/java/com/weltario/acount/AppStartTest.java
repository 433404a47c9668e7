/*
 * Robolectric tests that drive the home screen and the screens it opens, using the same taps, text
 * entry and dialog buttons a user would. Each test gets a freshly set-up MainActivity, finds home
 * views from its window root, and follows each started intent into a new activity built with that
 * intent. Records are saved through RecordActivity pages by fillRecord. Pausing and resuming the
 * main controller reloads the lists before they are checked. ChartsTest also uses the static
 * helpers tap, follow and fillRecord.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.weltario.acount.activity.acount.HistoryActivity;
import com.weltario.acount.activity.acount.RecordActivity;
import com.weltario.acount.activity.acount.SearchActivity;
import com.weltario.acount.activity.acount.TypeBeanActivity;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.TypeBean;
import com.weltario.acount.fragment.acount.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Kept as a controller rather than the activity alone, so tests can call pause().resume() to
     * make the fragments reload their data.
     */
    ActivityController<MainActivity> main;
    View home;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The window root, so that views of every fragment on the home page, including list rows
        // and summary texts, can be found by id.
        home = main.get().findViewById(R.id.main_lv).getRootView();
    }

    /** A tap, then the main looper runs, as between two real taps. */
    static void tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main thread, so the next assertion or tap sees its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the next activity the given one started, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The shadow hands back each started intent once, so this needs a new startActivity since
        // the last call; otherwise it is null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent passes its extras, such as the edit data, to the new
        // activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the record page (0 outcome, 1 income) and saves it. */
    static void fillRecord(RecordActivity record, int page, String type, String money, String note) {
        ((ViewPager) record.findViewById(R.id.record_vp)).setCurrentItem(page);
        // The fragment at index page is taken to be the one shown on ViewPager page page.
        View view = record.getSupportFragmentManager().getFragments().get(page).getView();
        // A null type skips the grid and keeps whatever type the page already has selected.
        if (type != null) {
            GridView gv = view.findViewById(R.id.frag_record_gv);
            for (int i = 0; i < gv.getAdapter().getCount(); i++) {
                // Every item is compared and the matching one is clicked with a null view; only
                // position i reaches the click listener.
                if (((TypeBean) gv.getAdapter().getItem(i)).getTypeName().equals(type)) gv.performItemClick(null, i, i);
            }
        }
        ((EditText) view.findViewById(R.id.frag_record_et_money)).setText(money);
        if (note != null) ((EditText) view.findViewById(R.id.frag_record_et_beizhu)).setText(note);
        // Clicking save must finish the activity, which also shows the amount was accepted.
        view.findViewById(R.id.frag_record_btn_save).performClick();
        assertTrue(record.isFinishing());
    }

    /**
     * Adds one outcome (餐饮, 25.5, note 午饭) and one income (薪资, 8000), both dated today by default.
     */
    void addRecords() {
        tap(home.findViewById(R.id.main_btn_edit));
        fillRecord(follow(main.get(), RecordActivity.class), 0, "餐饮", "25.5", "午饭");
        tap(home.findViewById(R.id.main_btn_edit));
        fillRecord(follow(main.get(), RecordActivity.class), 1, "薪资", "8000", null);
        // Resuming reloads the home list and the day totals, which now include both records.
        main.pause().resume();
    }

    static MenuItemAt menu(int itemId, int position) {
        return new MenuItemAt(itemId, position);
    }

    /**
     * A menu item whose getMenuInfo reports a list position, so onContextItemSelected can be
     * called directly as if that row had been long-pressed.
     */
    static class MenuItemAt extends RoboMenuItem {
        final int position;

        MenuItemAt(int itemId, int position) {
            super(itemId);
            this.position = position;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            return new AdapterView.AdapterContextMenuInfo(null, position, position);
        }
    }

    @Test
    public void homeShowsEditsAndDeletesRecords() throws Exception {
        addRecords();
        ListView lv = home.findViewById(R.id.main_lv);
        // Two records give three rows, so records start at position 1, after the row at position
        // 0.
        assertEquals(3, lv.getAdapter().getCount());
        AccountBean first = (AccountBean) lv.getAdapter().getItem(1);
        assertEquals("餐饮", first.getTypeName());
        assertEquals("午饭", first.getBeizhu());
        assertEquals("￥8000.0", text(home, R.id.item_mainlv_top_tv_day_income));
        assertEquals("￥25.5", text(home, R.id.item_mainlv_top_tv_day_outcome));
        // Balance is income minus outcome: 8000 − 25.5 = 7974.5.
        assertEquals("￥7974.5", text(home, R.id.item_mainlv_top_tv_day_balance));
        assertEquals("￥25.5", text(home, R.id.item_mainlv_top_tv_out));

        MainFragment fragment = (MainFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        // 首页停在另一天（如昨天打开、过了零点）后恢复：显示当天的记录和合计
        java.lang.reflect.Field day = MainFragment.class.getDeclaredField("day");
        day.setAccessible(true);
        // Moves the fragment's stored day away from today (to 2 when today is the 1st, otherwise
        // to 1). The checks after resume show the page returns to today's records and totals.
        day.setInt(fragment, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        main.pause().resume();
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("￥8000.0", text(home, R.id.item_mainlv_top_tv_day_income));
        // Item id 0 on row 1, the 餐饮 outcome, opens RecordActivity with that record's data.
        fragment.onContextItemSelected(menu(0, 1));
        RecordActivity record = follow(main.get(), RecordActivity.class);
        View page = record.getSupportFragmentManager().getFragments().get(0).getView();
        // The money field is pre-filled with the stored 25.5.
        assertEquals("25.5", ((EditText) page.findViewById(R.id.frag_record_et_money)).getText().toString());
        // A null type keeps 餐饮; only the amount changes to 30, so the day outcome becomes ￥30.0.
        fillRecord(record, 0, null, "30", null);
        main.pause().resume();
        assertEquals("￥30.0", text(home, R.id.item_mainlv_top_tv_day_outcome));

        // Item id 1 on row 2, the 8000 income, asks for confirmation before deleting.
        fragment.onContextItemSelected(menu(1, 2));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tips_btn_submit).performClick();
        // No resume is needed: confirming updates the list at once, and the day income falls to
        // ￥0.0.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("￥0.0", text(home, R.id.item_mainlv_top_tv_day_income));

        // The hide icon switches the summary amounts to password masking, and a second click
        // clears it.
        home.findViewById(R.id.item_mainlv_top_iv_hide).performClick();
        TextView out = home.findViewById(R.id.item_mainlv_top_tv_day_outcome);
        assertTrue(out.getTransformationMethod() instanceof PasswordTransformationMethod);
        home.findViewById(R.id.item_mainlv_top_iv_hide).performClick();
        assertTrue(!(out.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Test
    public void recordsSavedWithoutATypeKeepTheirKindsOtherIcon() {
        for (int page = 0; page < 2; page++) {
            tap(home.findViewById(R.id.main_btn_edit));
            fillRecord(follow(main.get(), RecordActivity.class), page, null, "1", null);
        }
        main.pause().resume();
        ListView lv = home.findViewById(R.id.main_lv);
        for (int i = 1; i < 3; i++) {
            AccountBean bean = (AccountBean) lv.getAdapter().getItem(i);
            // A record saved with no type chosen gets an image id that depends only on its kind:
            // 214 for kind 0 and 223 otherwise.
            assertEquals(bean.getKind() == 0 ? 214 : 223, bean.getsImageId());
        }
    }

    @Test
    public void searchFindsNoteWithTotalFirst() {
        addRecords();
        tap(home.findViewById(R.id.main_iv_search));
        SearchActivity search = follow(main.get(), SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("午饭");
        search.findViewById(R.id.search_iv_sh).performClick();
        ListView lv = search.findViewById(R.id.search_lv);
        // One match gives two rows: a total row first, with type name 合计, then the matching
        // record.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("合计", ((AccountBean) lv.getAdapter().getItem(0)).getTypeName());
        assertEquals("午饭", ((AccountBean) lv.getAdapter().getItem(1)).getBeizhu());
    }

    /**
     * Page 2 of the main ViewPager is the find tab; the root is returned so its cards and totals
     * can be found by id.
     */
    View find() {
        ((ViewPager) main.get().findViewById(R.id.main_vp)).setCurrentItem(2);
        return main.get().findViewById(R.id.find_tv_bill_outcome).getRootView();
    }

    @Test
    public void historyListsMonthAndEditsRecord() {
        addRecords();
        find().findViewById(R.id.find_card_monthbill).performClick();
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        HistoryActivity history = c.get();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(history.getWindow().getDecorView(), R.id.history_tv_time));
        ListView lv = history.findViewById(R.id.history_lv);
        // The history list has no extra row, so the two records give exactly two rows.
        assertEquals(2, lv.getAdapter().getCount());

        lv.performItemClick(null, 0, 0);
        Intent edit = shadowOf(history).getNextStartedActivity();
        // The edit intent carries a string list whose element 10 must equal "histroy".
        assertEquals("histroy", edit.getStringArrayListExtra("ListString").get(10));
        fillRecord(Robolectric.buildActivity(RecordActivity.class, edit).setup().get(), 0, null, "30", null);
        // Resuming the history controller reloads the month, so row 0 now shows the amount of 30
        // saved by the edit.
        c.pause().resume();
        assertEquals(30f, ((AccountBean) lv.getAdapter().getItem(0)).getMoney(), 0.001);

        // 日历选到上一年：该月没有记录
        history.findViewById(R.id.history_iv_rili).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        NumberPicker years = calendar.findViewById(R.id.dialog_cal_np_year);
        // Moves the year back by one and keeps the month; every record is dated this year, so the
        // list comes back empty.
        years.setValue(years.getValue() - 1);
        calendar.findViewById(R.id.dialog_cal_btn_confirm).performClick();
        assertEquals((now.get(Calendar.YEAR) - 1) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(history.getWindow().getDecorView(), R.id.history_tv_time));
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void findTabTotalsAndShortcuts() {
        addRecords();
        View find = find();
        // The find tab reads its totals on resume, so the tab is shown first and then resumed.
        main.pause().resume();
        // Here amounts use two decimals: 25.5 shows as ¥25.50, and 8000 − 25.5 as ¥7974.50.
        assertEquals("¥25.50", text(find, R.id.find_tv_bill_outcome));
        assertEquals("¥8000.00", text(find, R.id.find_tv_bill_income));
        assertEquals("¥7974.50", text(find, R.id.find_tv_bill_balance));
        int[] shortcuts = {R.id.find_func_category, R.id.find_func_ledger, R.id.find_func_mortgage,
                R.id.find_func_sci_calc, R.id.find_func_tax_calc, R.id.find_card_budget, R.id.find_btn_asset_all};
        for (int id : shortcuts) {
            tap(find.findViewById(id));
            // Each shortcut must start an activity; reading the intent removes it, so every pass
            // checks only its own tap.
            assertTrue(shadowOf(main.get()).getNextStartedActivity() != null);
        }
    }

    @Test
    public void categoryAddedMovedUpAndDeleted() {
        find().findViewById(R.id.find_func_category).performClick();
        ActivityController<TypeBeanActivity> c = Robolectric.buildActivity(TypeBeanActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        TypeBeanActivity types = c.get();
        ListView lv = types.findViewById(R.id.type_lv);
        int count = lv.getAdapter().getCount();

        types.findViewById(R.id.type_tv_add).performClick();
        // Adding a category opens TypeBeanActivity again, and that instance hosts the add fragment
        // as its first fragment.
        FragmentActivity host = follow(types, TypeBeanActivity.class);
        Fragment add = host.getSupportFragmentManager().getFragments().get(0);
        ((EditText) add.getView().findViewById(R.id.frag_type_name)).setText("宠物");
        add.getView().findViewById(R.id.type_save).performClick();
        assertTrue(host.isFinishing());
        // After saving, a resume reloads the list, so the new type 宠物 is appended at index count.
        c.pause().resume();
        assertEquals(count + 1, lv.getAdapter().getCount());
        assertEquals("宠物", ((TypeBean) lv.getAdapter().getItem(count)).getTypeName());

        // The up arrow on the last row swaps it with the row above, which is seen after the next
        // resume.
        lv.getAdapter().getView(count, null, lv).findViewById(R.id.item_type_tv_up).performClick();
        c.pause().resume();
        assertEquals("宠物", ((TypeBean) lv.getAdapter().getItem(count - 1)).getTypeName());

        // Deleting updates the list at once with no resume: the count returns to its first value
        // and no row named 宠物 is left.
        lv.getAdapter().getView(count - 1, null, lv).findViewById(R.id.item_type_iv_del).performClick();
        assertEquals(count, lv.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            assertTrue(!"宠物".equals(((TypeBean) lv.getAdapter().getItem(i)).getTypeName()));
        }
    }
}
