/*
 * Lets the user create a new asset or change an existing one, then writes it through DBManager and
 * closes. onCreate binds the views and wires their clicks to this activity before checkEditMode
 * reads the "id" extra; an id above zero loads that asset into the form and the type selector. The
 * chosen type lives in selectedType, an index into both TYPE_LAYOUT_IDS and typeLayouts, and
 * updateTypeSelection repaints the selector from it. saveData checks the form, then updates
 * editBean if one was loaded or inserts a new bean otherwise.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.db.AssetBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.FStatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 资产编辑页面（添加/编辑）
 */
public class AssetEditActivity extends AppCompatActivity implements View.OnClickListener {

    /** 资产类型对应的布局ID */
    public static final int[] TYPE_LAYOUT_IDS = {
            R.id.asset_edit_type_0, R.id.asset_edit_type_1, R.id.asset_edit_type_2,
            R.id.asset_edit_type_3, R.id.asset_edit_type_4, R.id.asset_edit_type_5,
            R.id.asset_edit_type_6, R.id.asset_edit_type_7
    };

    // ===== 控件 =====
    ImageView ivBack;
    TextView tvTitle;
    EditText etName;
    EditText etAmount;
    EditText etCardNo;
    EditText etRemark;
    Button btnCancel;
    Button btnSave;

    // 选中的资产类型
    int selectedType = 0;
    // 编辑模式的资产ID（-1表示添加模式）
    int editId = -1;
    /**
     * Set only when checkEditMode finds the asset; saveData changes this same object in place, so
     * fields the form does not touch, such as the creation time, keep their loaded values.
     */
    AssetBean editBean;

    // 资产类型选择布局
    LinearLayout[] typeLayouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_edit);
        FStatusBarUtil.setTransparentForImageView(this, null);
        // initView must run first, because checkEditMode writes into the fields it looks up and
        // calls updateTypeSelection, which needs typeLayouts.
        initView();
        checkEditMode();
    }

    private void initView() {
        ivBack = findViewById(R.id.asset_edit_iv_back);
        tvTitle = findViewById(R.id.asset_edit_tv_title);
        etName = findViewById(R.id.asset_edit_et_name);
        etAmount = findViewById(R.id.asset_edit_et_amount);
        etCardNo = findViewById(R.id.asset_edit_et_cardno);
        etRemark = findViewById(R.id.asset_edit_et_remark);
        btnCancel = findViewById(R.id.asset_edit_btn_cancel);
        btnSave = findViewById(R.id.asset_edit_btn_save);

        // 初始化类型选择器
        typeLayouts = new LinearLayout[TYPE_LAYOUT_IDS.length];
        // Position i in TYPE_LAYOUT_IDS is the asset type value saved for that choice, so a tap on
        // layout i makes i the selectedType.
        for (int i = 0; i < TYPE_LAYOUT_IDS.length; i++) {
            typeLayouts[i] = findViewById(TYPE_LAYOUT_IDS[i]);
            typeLayouts[i].setOnClickListener(this);
        }

        ivBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // 默认选中现金
        updateTypeSelection();
    }

    /**
     * 检查编辑模式
     */
    private void checkEditMode() {
        // A missing extra gives -1, and only ids above zero count as edit mode, so an id of 0 also
        // opens the add form.
        editId = getIntent().getIntExtra("id", -1);
        if (editId > 0) {
            tvTitle.setText("编辑资产");
            editBean = DBManager.getAssetById(editId);
            // If no asset matches, the title still reads edit but the form stays blank, and
            // saveData takes the insert branch because editBean is null.
            if (editBean != null) {
                selectedType = editBean.getAssetType();
                etName.setText(editBean.getName());
                etAmount.setText(String.valueOf(editBean.getAmount()));
                etCardNo.setText(editBean.getCardNo());
                etRemark.setText(editBean.getRemark());
                updateTypeSelection();
            }
        } else {
            tvTitle.setText("添加资产");
        }
    }

    /**
     * 更新类型选中状态
     */
    private void updateTypeSelection() {
        // The layout at selectedType gets the blue card drawable and each other one a fully
        // transparent background; a type outside 0 to 7 highlights none.
        for (int i = 0; i < typeLayouts.length; i++) {
            if (i == selectedType) {
                typeLayouts[i].setBackgroundColor(0x301976D2);
                typeLayouts[i].setBackgroundResource(R.drawable.shape_card_blue_bg);
            } else {
                typeLayouts[i].setBackgroundColor(0x00000000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 资产类型切换
        for (int i = 0; i < TYPE_LAYOUT_IDS.length; i++) {
            // Type layouts are matched first and return early, so a tap on one never reaches the
            // button switch.
            if (v.getId() == TYPE_LAYOUT_IDS[i]) {
                selectedType = i;
                updateTypeSelection();
                return;
            }
        }

        switch (v.getId()) {
            case R.id.asset_edit_iv_back:
            case R.id.asset_edit_btn_cancel:
                finish();
                break;
            case R.id.asset_edit_btn_save:
                saveData();
                break;
        }
    }

    /**
     * 保存资产数据
     */
    private void saveData() {
        String name = etName.getText().toString().trim();
        String amountStr = etAmount.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // An empty name or amount only shows a toast and returns, so the screen stays open with
        // the input kept.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(amountStr)) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        float amount;
        try {
            // Float.parseFloat accepts signs and exponents, so "-20" saves as -20.0 and "1e3" as
            // 1000.0, while text such as "12a" throws and only shows a toast.
            amount = Float.parseFloat(amountStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }

        // Year-month-day hour:minute:second text in the default locale; a new asset uses the same
        // value as both creation and update time.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Both checks are needed, because editId can be positive while the lookup returned null.
        if (editId > 0 && editBean != null) {
            // 编辑模式
            editBean.setAssetType(selectedType);
            editBean.setName(name);
            editBean.setAmount(amount);
            editBean.setCardNo(cardNo);
            editBean.setRemark(remark);
            editBean.setUpdateTime(now);
            DBManager.updateAsset(editBean);
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            // 添加模式
            AssetBean bean = new AssetBean();
            bean.setAssetType(selectedType);
            bean.setName(name);
            bean.setAmount(amount);
            bean.setCardNo(cardNo);
            bean.setRemark(remark);
            bean.setCreateTime(now);
            bean.setUpdateTime(now);
            DBManager.insertAsset(bean);
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        }
        // Reached only after a write; AssetManagerActivity reloads in its onResume, so its list
        // shows the change when it is the screen underneath.
        finish();
    }
}
