/*
 * Shows a read-only detail row per category budget bean: name, icon, a percent label, a colored
 * progress bar and budget, spent and remaining amounts. Each bind reads the bean's values and
 * picks texts and colors through BudgetUtils, switching on whether a budget is set and whether the
 * category is over it. Unlike the editable adapter, nothing here writes back to the beans.
 */
package com.weltario.acount.adapter.acount;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class BudgetDetailCategoryAdapter extends
		RecyclerView.Adapter<BudgetDetailCategoryAdapter.ViewHolder> {

	Context context;
	List<BudgetViewBean> mDatas;
	// 创建布局用的兜子
	LayoutInflater inflater;

	public BudgetDetailCategoryAdapter(Context context, List<BudgetViewBean> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
		// 创建布局用的兜子
		inflater = LayoutInflater.from(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// 加载布局
		View view = inflater.inflate(R.layout.item_budget_detail, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		BudgetViewBean bean = mDatas.get(position);
		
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
		
		// 设置百分比
		if (categoryBudget > 0) {
			// With a budget set, an over-budget bean gets an "超支" prefix and color index 3, the
			// same index used for a negative remainder below; otherwise the percent is shown in
			// gray.
			if (bean.isCategoryOverBudget()) {
				// 如果已经超支，则显示"超支 XX%"
				holder.tvPercent.setText("超支 " + BudgetUtils.formatPercent(categoryPercent));
				holder.tvPercent.setTextColor(BudgetUtils.getBudgetColor(context, 3));
			} else {
				// 正常情况显示百分比
				holder.tvPercent.setText(BudgetUtils.formatPercent(categoryPercent));
				holder.tvPercent.setTextColor(Color.parseColor("#7D7D7D"));
			}
		} else {
			// 未设置预算则显示 "未设置"
			holder.tvPercent.setText("未设置");
			holder.tvPercent.setTextColor(Color.parseColor("#7D7D7D"));
		}
		
		// 设置进度条
		holder.pb.setProgress((int)categoryPercent);
		
		// 设置进度条颜色
		int progressColor = BudgetUtils.getBudgetColorByPercent(context, categoryBudget, categorySpent);
		// The bar color is chosen from budget and spent in every case, including when no budget is
		// set.
		holder.pb.getProgressDrawable().setColorFilter(progressColor, android.graphics.PorterDuff.Mode.SRC_IN);
		
		// 设置预算信息
		holder.tvBudget.setText("预算: ¥" + BudgetUtils.formatMoney(categoryBudget));
		holder.tvSpent.setText("已用: ¥" + BudgetUtils.formatMoney(categorySpent));
		
		// 设置剩余金额
		int remainColor;
		// Three cases pick the remainder color: no budget gives gray, a negative remainder (say
		// -20 on a budget of 100) gives index 3, and otherwise the color follows the spent share
		// of the budget.
		if (categoryBudget <= 0) {
			// 未设置预算 - 使用正常颜色
			remainColor = Color.parseColor("#7D7D7D");
		} else if (categoryRemain < 0) {
			// 已超支 - 显示为超支状态
			remainColor = BudgetUtils.getBudgetColor(context, 3);
		} else {
			// 正常情况 - 根据预算使用比例设置颜色
			remainColor = BudgetUtils.getBudgetColorByPercent(context, categoryBudget, categorySpent);
		}
		// The remainder text is shown in every case, also when no budget is set; only its color
		// changes.
		holder.tvRemain.setText("剩余: ¥" + BudgetUtils.formatMoney(categoryRemain));
		holder.tvRemain.setTextColor(remainColor);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView ivIcon;
		TextView tvName;
		TextView tvPercent;
		ProgressBar pb;
		TextView tvBudget;
		TextView tvSpent;
		TextView tvRemain;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ivIcon = itemView.findViewById(R.id.item_budget_detail_iv_icon);
			tvName = itemView.findViewById(R.id.item_budget_detail_tv_name);
			tvPercent = itemView.findViewById(R.id.item_budget_detail_tv_percent);
			pb = itemView.findViewById(R.id.item_budget_detail_pb);
			tvBudget = itemView.findViewById(R.id.item_budget_detail_tv_budget);
			tvSpent = itemView.findViewById(R.id.item_budget_detail_tv_spent);
			tvRemain = itemView.findViewById(R.id.item_budget_detail_tv_remain);
		}
	}
}
