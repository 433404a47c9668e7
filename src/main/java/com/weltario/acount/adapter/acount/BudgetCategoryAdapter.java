/*
 * Binds a list of category budget beans to editable rows, each showing name, icon, a
 * spent/budget/remaining line, a colored progress bar and a budget input. Text and colors are
 * derived from the bean's budget, spent, remaining and percent values through BudgetUtils. Edits
 * in the input are written back into the bean at that row's position in the shared list. Each
 * holder keeps its current watcher so that a recycled row can drop the old one before it is
 * rebound.
 */
package com.weltario.acount.adapter.acount;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.acount.R;
import com.weltario.acount.db.BudgetViewBean;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.utils.acount.BudgetUtils;

import java.util.List;

public class BudgetCategoryAdapter extends
		RecyclerView.Adapter<BudgetCategoryAdapter.ViewHolder> {

	Context context;
	List<BudgetViewBean> mDatas;
	// 创建布局用的兜子
	LayoutInflater inflater;

	public BudgetCategoryAdapter(Context context, List<BudgetViewBean> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
		// 创建布局用的兜子
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
		// Reads the bean at the bind position; the same pos is captured by the watcher below, so
		// edits go to the bean this row was bound with.
		BudgetViewBean bean = mDatas.get(pos);
		// 设置分类名称
		holder.tvName.setText(bean.getTypeName());
		// 设置图标
		int imageId = ImageUtils.getImageId(bean.getsImageId());
		holder.ivIcon.setImageResource(imageId);
		// 获取预算信息
		float categoryBudget = bean.getCategoryBudget();
		float categorySpent = bean.getCategorySpent();
		float categoryRemain = bean.getCategoryRemain();
		float categoryPercent = bean.getCategoryPercent();
		// 设置预算信息文本
		String infoText = "已用 " + BudgetUtils.formatMoney(categorySpent) + " / 预算 "
				+ BudgetUtils.formatMoney(categoryBudget);
		// The remaining amount is appended only when a budget is set; with budget 0 the line ends
		// after the budget part.
		if (categoryBudget > 0) {
			infoText = infoText + " / 剩余 " + BudgetUtils.formatMoney(categoryRemain);
		}
		holder.tvInfo.setText(infoText);
		// 设置进度条
		holder.pb.setProgress((int) categoryPercent);
		// 设置进度条颜色
		int progressColor = BudgetUtils.getBudgetColorByPercent(context,
				categoryBudget, categorySpent);
		// SRC_IN recolors the progress drawable with the color chosen from budget and spent,
		// replacing its own color.
		holder.pb.getProgressDrawable().setColorFilter(progressColor, android.graphics.PorterDuff.Mode.SRC_IN);
		// 复用的视图先移除旧的监听器，避免写入其他位置的数据
		if (holder.budgetWatcher != null) {
			// Removing the old watcher before setText keeps the programmatic text below from being
			// parsed back into a bean.
			holder.etBudget.removeTextChangedListener(holder.budgetWatcher);
		}
		// 设置预算输入框
		if (categoryBudget > 0) {
			// A positive budget fills the field; zero or less leaves it empty, so the hint-free
			// field reads as "not set".
			holder.etBudget.setText(BudgetUtils.formatMoney(categoryBudget));
		} else {
			holder.etBudget.setText("");
		}
		// 为输入框添加文本变化监听器
		holder.budgetWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// 获取输入的预算值
					float budget = 0;
					// An empty field resets the budget to 0 rather than keeping the old value.
					if (!s.toString().isEmpty()) {
						budget = Float.parseFloat(s.toString());
					}
                    // 更新分类预算
					BudgetViewBean bean = mDatas.get(pos);
					// Writes straight into the list's bean; nothing here refreshes the row's
					// progress or info text.
					bean.setCategoryBudget(budget);
				} catch (Exception e) {
					// 忽略解析异常
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// Added only after the text is set, so the watcher fires for user edits and not for this
		// bind.
		holder.etBudget.addTextChangedListener(holder.budgetWatcher);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// 加载布局
		View view = inflater.inflate(R.layout.item_budget_category, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView ivIcon;
		TextView tvName;
		TextView tvInfo;
		ProgressBar pb;
		EditText etBudget;
		/**
		 * Kept per holder so the next onBindViewHolder can remove it before binding a new
		 * position.
		 */
		TextWatcher budgetWatcher;
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ivIcon = itemView.findViewById(R.id.item_budget_category_iv_icon);
			tvName = itemView.findViewById(R.id.item_budget_category_tv_name);
			tvInfo = itemView.findViewById(R.id.item_budget_category_tv_info);
			pb = itemView.findViewById(R.id.item_budget_category_pb);
			etBudget = itemView.findViewById(R.id.item_budget_category_et_budget);
		}
	}
}
