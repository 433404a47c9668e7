/*
 * Keeps a list of named ledgers and the id of the current one in the app's private
 * SharedPreferences. The list is stored as a JSON array string under one key and the current id as
 * a long under another. onCreate loads the list into memory, then draws one row per ledger.
 * Switching, deleting, creating and editing each change ledgerList or currentLedgerId in memory,
 * then call saveLedgers and renderLedgers in that order, so storage and screen stay in step. A
 * first load with nothing stored seeds one default ledger with id 1, and deleting is refused while
 * only one ledger remains.
 */
package com.weltario.acount.activity.acount;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多账本管理，SP持久化
 */
public class LedgerActivity extends AppCompatActivity {

    /**
     * Preference file and keys shared by loadLedgers and saveLedgers; if any of them changes, the
     * next load finds no stored list and seeds a fresh default ledger instead.
     */
    private static final String SP_NAME = "ledger_sp";
    private static final String KEY_LEDGERS = "ledger_list";
    private static final String KEY_CURRENT_ID = "current_ledger_id";

    /**
     * Container that renderLedgers empties and refills on every redraw.
     */
    LinearLayout llLedgerContainer;
    /**
     * In-memory source of truth; its order is the display order, and index 0 becomes current when
     * the current ledger is deleted.
     */
    List<LedgerBean> ledgerList;
    /**
     * Id of the ledger marked as current; it reads -1 from storage when no id has been saved yet.
     */
    long currentLedgerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);

        FStatusBarUtil.setTransparentForImageView(this, null);

        llLedgerContainer = findViewById(R.id.ledger_ll_container);

        // loadLedgers must run first because renderLedgers iterates ledgerList, which stays null
        // until it is loaded.
        loadLedgers();
        renderLedgers();
    }

    /**
     * One ledger as persisted field by field by saveLedgers under the keys id, name, desc and
     * createTime; name and desc are changed in place by the edit dialog.
     */
    public static class LedgerBean {
        long id;
        String name;
        String desc;
        long createTime;

        LedgerBean(long id, String name, String desc, long createTime) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.createTime = createTime;
        }
    }

    /**
     * Back closes the screen; add opens the dialog with a null target, which puts it in create
     * mode.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ledger_iv_back:
                finish();
                break;

            case R.id.ledger_tv_add:
                showLedgerEditDialog(null);
                break;
        }
    }

    private void loadLedgers() {
        ledgerList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences(SP_NAME, MODE_PRIVATE);
        // An empty string here means nothing has been saved yet, which triggers the seeding branch
        // below.
        String json = sp.getString(KEY_LEDGERS, "");
        currentLedgerId = sp.getLong(KEY_CURRENT_ID, -1L);

        if (json.isEmpty()) {
            // The default ledger gets id 1 and is saved at once, so later launches load it instead
            // of seeding again.
            ledgerList.add(new LedgerBean(1L, "日常账本", "当前正在使用的账本", System.currentTimeMillis()));
            currentLedgerId = 1L;
            saveLedgers();
            return;
        }

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Missing fields fall back to optLong's 0 and optString's empty string rather than
                // failing the load.
                LedgerBean bean = new LedgerBean(
                        obj.optLong("id"),
                        obj.optString("name"),
                        obj.optString("desc"),
                        obj.optLong("createTime")
                );
                ledgerList.add(bean);
            }
            // With no stored current id, the first ledger becomes current in memory only; it
            // reaches storage at the next saveLedgers call.
            if (currentLedgerId == -1 && !ledgerList.isEmpty()) {
                currentLedgerId = ledgerList.get(0).id;
            }
        } catch (JSONException e) {
            // On malformed JSON, the entries parsed before the error stay in the list and
            // currentLedgerId keeps the stored value.
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the whole array from ledgerList and overwrites the stored string, so storage always
     * mirrors memory after a change; apply writes in the background.
     */
    private void saveLedgers() {
        SharedPreferences.Editor editor = getSharedPreferences(SP_NAME, MODE_PRIVATE).edit();
        JSONArray array = new JSONArray();
        for (LedgerBean bean : ledgerList) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("id", bean.id);
                obj.put("name", bean.name);
                obj.put("desc", bean.desc);
                obj.put("createTime", bean.createTime);
                array.put(obj);
            } catch (JSONException e) {
                // A ledger whose fields fail to serialize is left out of the written array, while
                // the others are still stored.
                e.printStackTrace();
            }
        }
        editor.putString(KEY_LEDGERS, array.toString());
        editor.putLong(KEY_CURRENT_ID, currentLedgerId);
        editor.apply();
    }


    /**
     * Rebuilds every row from scratch, so callers can simply call it after any change; each row's
     * listeners capture that row's bean.
     */
    private void renderLedgers() {
        llLedgerContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        for (final LedgerBean bean : ledgerList) {
            // Inflated without attaching so that layout params come from the container; the row is
            // added explicitly at the end of the loop.
            View itemView = inflater.inflate(R.layout.item_ledger, llLedgerContainer, false);
            ImageView ivIcon = itemView.findViewById(R.id.ledger_item_iv_icon);
            TextView tvName = itemView.findViewById(R.id.ledger_item_tv_name);
            TextView tvDesc = itemView.findViewById(R.id.ledger_item_tv_desc);
            TextView tvCurrent = itemView.findViewById(R.id.ledger_item_tv_current);
            ImageView ivEdit = itemView.findViewById(R.id.ledger_item_iv_edit);
            ImageView ivDel = itemView.findViewById(R.id.ledger_item_iv_del);

            tvName.setText(bean.name);
            // A null or empty description is replaced by a hint that tapping switches to this
            // ledger.
            tvDesc.setText(bean.desc == null || bean.desc.isEmpty() ? "点击切换为此账本" : bean.desc);
            tvCurrent.setVisibility(bean.id == currentLedgerId ? View.VISIBLE : View.GONE);

            // 点击切换账本
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current ledger only shows a toast; nothing is saved or redrawn.
                    if (bean.id == currentLedgerId) {
                        Toast.makeText(LedgerActivity.this, "当前已是【" + bean.name + "】", Toast.LENGTH_SHORT).show();
                    } else {
                        // Update the id, persist it, then redraw so the current marker moves to
                        // this row.
                        currentLedgerId = bean.id;
                        saveLedgers();
                        renderLedgers();
                        Toast.makeText(LedgerActivity.this, "已切换到【" + bean.name + "】", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // 编辑账本
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLedgerEditDialog(bean);
                }
            });

            // 删除账本
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This guard means at least one ledger remains after removal, so get(0) below
                    // always has an element.
                    if (ledgerList.size() <= 1) {
                        Toast.makeText(LedgerActivity.this, "至少保留一个账本", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // LedgerBean does not override equals, so this removes this exact object from
                    // the list.
                    ledgerList.remove(bean);
                    // If the deleted ledger was current, the first remaining one takes over.
                    if (bean.id == currentLedgerId) {
                        currentLedgerId = ledgerList.get(0).id;
                    }
                    saveLedgers();
                    renderLedgers();
                    Toast.makeText(LedgerActivity.this, "已删除账本", Toast.LENGTH_SHORT).show();
                }
            });
            llLedgerContainer.addView(itemView);
        }
    }

    /**
     * A null target creates a new ledger; a non-null target is edited in place.
     */
    private void showLedgerEditDialog(final LedgerBean target) {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ledger_edit, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        EditText etName = view.findViewById(R.id.dlg_ledger_et_name);
        EditText etDesc = view.findViewById(R.id.dlg_ledger_et_desc);
        Button btnCancel = view.findViewById(R.id.dlg_ledger_btn_cancel);
        Button btnSave = view.findViewById(R.id.dlg_ledger_btn_save);

        final boolean isEdit = target != null;
        if (isEdit) {
            etName.setText(target.name);
            // A null description is shown as an empty field.
            etDesc.setText(target.desc == null ? "" : target.desc);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String desc = etDesc.getText().toString().trim();
                // The name is required after trimming; the description may be empty.
                if (name.isEmpty()) {
                    Toast.makeText(LedgerActivity.this, "请输入账本名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isEdit) {
                    // The target is the same object held in ledgerList, so the saveLedgers call
                    // below persists the edit.
                    target.name = name;
                    target.desc = desc;
                } else {
                    // The new id comes from the clock in milliseconds, and createTime is read
                    // separately from Calendar.
                    long newId = System.currentTimeMillis();
                    LedgerBean newBean = new LedgerBean(newId, name, desc, Calendar.getInstance().getTimeInMillis());
                    ledgerList.add(newBean);
                }
                saveLedgers();
                renderLedgers();
                dialog.dismiss();
                Toast.makeText(LedgerActivity.this, isEdit ? "已保存修改" : "账本创建成功", Toast.LENGTH_SHORT).show();
            }
        });

        // getWindow can return null; when present, the dialog is centred and stretched to full
        // width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }
}
