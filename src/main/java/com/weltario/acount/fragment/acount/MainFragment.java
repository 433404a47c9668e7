/*
 * Shows the account records DBManager returns for the current year, month and day in a list, under
 * a header with today's and this month's income and spending and the remaining monthly budget.
 * initData wires the list, context menu, scroll listener and header once, and each onResume
 * refreshes the date fields, reloads mDatas and redraws the header. The header views must
 * therefore exist before onResume runs. A record is edited by sending it to RecordActivity as a
 * list of strings, or deleted through a confirm dialog that removes it from the database and from
 * mDatas. The eye icon masks or reveals the amounts.
 */
package com.weltario.acount.fragment.acount;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.lib.fragment.BaseFragment;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.weltario.acount.R;
import com.weltario.acount.activity.acount.BudgetSettingActivity;
import com.weltario.acount.activity.acount.RecordActivity;
import com.weltario.acount.activity.acount.SearchActivity;
import com.weltario.acount.adapter.acount.AccountAdapter;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.BudgetViewBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.acount.BudgetUtils;
import com.weltario.acount.widget.dialog.DoubleTipsDialogView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainFragment extends BaseFragment {

    @BindView(R.id.main_lv)
    ListView todayLv;
    @BindView(R.id.main_iv_search)
    ImageView searchIv;
    @BindView(R.id.main_btn_edit)
    Button btn_edit;

    View headerView = null;
    AccountAdapter adapter;
    /**
     * Shared with the adapter; loadDBData and the delete dialog change this list in place and then
     * call notifyDataSetChanged instead of assigning a new list.
     */
    List<AccountBean> mDatas;

    //头布局中本月收支、预算的内容
    TextView topOutTv, topInTv, topbudgetTv, topConTv;
    ImageView topShowIv;
    //--------------------------头布局中的内容------
    TextView tvDate,tvDayIncome, tvDayOutcome, tvDayBalance;
    /**
     * Set by initTime with a month from 1 to 12, and used as the key for every DBManager query in
     * this class.
     */
    int year, month, day;

    SharedPreferences preferences;

    /**
     * Item ids added in onCreateContextMenu and matched in onContextItemSelected.
     */
    final int MENU_UPDATE = 0;
    final int MENU_DELETE = 1;

    /**
     * True while amounts are shown in plain text; toggleShow reads it to choose the branch and
     * then flips it.
     */
    boolean isShow = true;//眼睛的开合状态

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        //1.获取日期
        initTime();
        //2.给lv注册上下文菜单
        registerForContextMenu(todayLv);
        // Hides the edit button while the list moves and shows it again once scrolling stops.
        setScrollListener();
        //3.读取预算配置
        preferences = mContext.getSharedPreferences("budget",Context.MODE_PRIVATE);
        //4.添加布局文件
        addLVHeaderView();
        //5.设置adapter
        mDatas = new ArrayList<>();
        adapter = new AccountAdapter(mContext,mDatas);
        // Set after addLVHeaderView because older Android ListView versions only accept header
        // views added before setAdapter; the header then takes list position 0.
        todayLv.setAdapter(adapter);
    }


    @OnClick({R.id.main_iv_search, R.id.main_btn_edit})
    public void onViewClicked(View view) {
        // Called through MainFragment_ViewBinding, which attaches this method to both views.
        switch (view.getId()) {
            case R.id.main_iv_search:
                Intent intent = new Intent(mContext,SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.main_btn_edit:
                Intent intent1 = new Intent(mContext,RecordActivity.class);
                startActivity(intent1);
                break;
        }
    }
    //创建上下文菜单
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0,MENU_UPDATE,0,"修改记录");
        menu.add(0,MENU_DELETE,0,"删除记录");
    }
    //配置上下文的操作
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        //获取辨别信息
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;//得到了当前的item的位置
        // The header holds position 0, so the adapter index is one lower: a long press on the
        // first record gives position 1 and item 0.
        AccountBean clickBean = (AccountBean) adapter.getItem(position-1);
        switch (item.getItemId()){
            case MENU_UPDATE:
                // The extra is a plain list: id, type name, image id, note, money, time, year,
                // month, day, kind, then the "recode" marker. Position is the only key for each
                // value, so changing the order changes what each entry means to whatever reads
                // "ListString".
                ArrayList<String> stringList = new ArrayList<>();
                stringList.add(""+clickBean.getId());
                stringList.add(clickBean.getTypeName()+"");
                stringList.add(clickBean.getsImageId()+"");
                // A null note is replaced with an empty string, because string concatenation would
                // otherwise turn it into the text "null".
                if (clickBean.getBeizhu()==null){
                    stringList.add("");
                }else
                    stringList.add(clickBean.getBeizhu());
                stringList.add(clickBean.getMoney()+"");
                stringList.add(clickBean.getTime()+"");
                stringList.add(clickBean.getYear()+"");
                stringList.add(clickBean.getMonth()+"");
                stringList.add(clickBean.getDay()+"");
                stringList.add(clickBean.getKind()+"");
                stringList.add("recode");
                Intent intent = new Intent();
                intent.setClass(mContext,RecordActivity.class);
                intent.putStringArrayListExtra("ListString", stringList);
                startActivity(intent);

                break;

            case MENU_DELETE:
                showDeleteItemDialog(clickBean);
                break;
        }

        // Whichever item was handled, the result comes from the superclass.
        return super.onContextItemSelected(item);
    }
    //判断是否完成了初始化和可见性
    @Override
    protected void lazyLoad() {
        // isInit, isVisible and isLoad come from BaseFragment; the flag is set only the first time
        // both conditions hold, while the list data itself is loaded in onResume.
        if (isInit && isVisible&&!isLoad) {
            isLoad = true;
        }
    }
        /**
         * Position 0 is the header and is skipped; returning false means the long press is not
         * reported as consumed.
         */
        private void setLVLongClickListener() {
            todayLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    //头布局不处理
                    if(position==0){
                        return false;
                    }
                    //1.获取当前条目对应的bean对象
                    AccountBean clickBean = mDatas.get(position - 1);
                    //2.弹窗（确认框），确认删除
                    showDeleteItemDialog(clickBean);
                    return false;
                }
            });
        }

    private void setScrollListener(){
        todayLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //AbsListView listView 表示当前的listView对象,
                //SCROLL_STATE_IDLE 滑动停止
                // SCROLL_STATE_TOUCH_SCROLL手指触摸滑动
                // SCROLL : fling,快速滑动放手
                switch (scrollState){
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //滚动完才显示
                        btn_edit.setVisibility(View.VISIBLE);
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        btn_edit.setVisibility(View.INVISIBLE);
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        btn_edit.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void showDeleteItemDialog(AccountBean clickBean) {
        DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定要删除该记录吗？");
        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                //进行删除操作
                //删除db中的数据
                DBManager.deleteItemFromAccounttbById(clickBean.getId());
                //删除内存中的数据
                mDatas.remove(clickBean);
                //刷新listView
                adapter.notifyDataSetChanged();
                //刷新头布局
                setTopTvShow();
            }
            @Override
            public void onClickCancel() {
            }
        });
        //使用弹窗显示
        new XPopup.Builder(mContext)
                .asCustom(doubleTipsDialogView)
                .show();
    }

    /**
     * The child views are looked up once here and kept in fields so setTopTvShow and toggleShow
     * can update them later.
     */
    private void addLVHeaderView() {
        //把布局文件定义出来
        headerView = getLayoutInflater().inflate(R.layout.item_mainlv_top, null);
        //把布局文件添加到listView的头部
        todayLv.addHeaderView(headerView);
        //查找布局中的子控件
        topOutTv = headerView.findViewById(R.id.item_mainlv_top_tv_out);
        topInTv = headerView.findViewById(R.id.item_main_top_tv_in);
        topbudgetTv = headerView.findViewById(R.id.item_mainlv_top_tv_budget);
        topConTv = headerView.findViewById(R.id.item_mainlv_top_tv_day);
        topShowIv = headerView.findViewById(R.id.item_mainlv_top_iv_hide);
        //查找当日收支的TextView
        tvDate =  headerView.findViewById(R.id.item_mainlv_top_tv_date);
        tvDayIncome =  headerView.findViewById(R.id.item_mainlv_top_tv_day_income);
        tvDayOutcome =  headerView.findViewById(R.id.item_mainlv_top_tv_day_outcome);
        tvDayBalance =  headerView.findViewById(R.id.item_mainlv_top_tv_day_balance);
        TextView tvTop3 = headerView.findViewById(R.id.item_mainlv_top_tv3);
        //设置预算的点击事件
        View.OnClickListener budgetClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做一个跳转
                Intent intent = new Intent(mContext, BudgetSettingActivity.class);
                startActivity(intent);
            }
        };
        //给预算的金额添加点击事件//添加统一点击事件
        topbudgetTv.setOnClickListener(budgetClickListener);
        // The budget amount and tvTop3 share one listener, so a tap on either opens
        // BudgetSettingActivity.
        tvTop3.setOnClickListener(budgetClickListener);
        //头布局本身不响应点击
        headerView.setOnClickListener(null);
        topShowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleShow();
            }
        });
    }

    //初始化日期
    private void initTime(){
        //1.通过Calendar获取系统时间
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 日期随每次恢复更新，过了零点也显示当天的数据
        initTime();
        //更新数据
        loadDBData();
        //6.设置头布局中的内容
        setTopTvShow();
    }
    //将收入和支出，预算，日期显示到头布局
    private void setTopTvShow() {
        //1.计算当日的收入和支出
        float inCome = DBManager.getSumMoneyOneDay(year, month, day, 1);
        float outCome = DBManager.getSumMoneyOneDay(year, month, day, 0);
        //设置顶部TextView显示的内容

        //获取系统时间
        Calendar calendar = Calendar.getInstance();
        int week_int = calendar.get(Calendar.DAY_OF_WEEK);
        final String[] weeks = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Wednesday is 4, which gives weeks[3],
        // "星期三". The label reads the current clock, and the sums use the year, month and day that
        // initTime set on this resume.
        String date = (calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日 "+weeks[week_int-1];
        tvDate.setText(date);
        //当日收入、支出和结余
        tvDayIncome.setText("￥"+inCome);
        tvDayOutcome.setText("￥"+outCome);
        // Float values are concatenated directly, so income 50.0 and spending 20.5 show as
        // "￥29.5".
        tvDayBalance.setText("￥"+(inCome-outCome));
        String infoOut = "今日支出 ￥"+outCome+"今日收入 ￥"+inCome;

        topConTv.setText(infoOut);
        //本月收入和支出
        float monthIncome = DBManager.getSumMoneyOneMonth(year,month,1);
        float monthOutcome = DBManager.getSumMoneyOneMonth(year,month,0);
        topInTv.setText("￥"+monthIncome);
        topOutTv.setText("￥"+monthOutcome);

        //显示预算还剩
        BudgetViewBean budgetBean = DBManager.calculateBudgetView(BudgetUtils.BUDGET_PERIOD_MONTH, year, month, 0);
        
        // With no budget set, the label shows "￥ 0" and no percentage is formatted.
        if(budgetBean.getBudgetMoney()==0){
            //没有预算
            topbudgetTv.setText("￥ 0");
        }else {
            float money = budgetBean.getRemainMoney();
            // "%.0f" rounds to a whole number and "%%" prints a literal percent sign: 37.6 becomes
            // "38%", so the label reads "￥120.5 (38%)".
            String percent = String.format("%.0f%%",budgetBean.getPercent());
            topbudgetTv.setText("￥"+money+" ("+percent+")");
        }


    }

    private void loadDBData() {
        // Replaces the list contents rather than appending, so each resume shows exactly what the
        // query returns.
        List<AccountBean> listFromAccountTB = DBManager.getAccountListOneMonthFromAccounttb(year,month,day);
        mDatas.clear();
        mDatas.addAll(listFromAccountTB);
        adapter.notifyDataSetChanged();

    }

    /**
     * PasswordTransformationMethod shows each character as a dot, and
     * HideReturnsTransformationMethod shows the text as it is. Only the six amount views are
     * switched; topConTv and tvDate keep their current display.
     */
    private void toggleShow() {
        if (isShow){
            //1.将明文显示改成密码形式
            PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
            topOutTv.setTransformationMethod(instance);
            topInTv.setTransformationMethod(instance);
            topbudgetTv.setTransformationMethod(instance);
            tvDayIncome.setTransformationMethod(instance);
            tvDayOutcome.setTransformationMethod(instance);
            tvDayBalance.setTransformationMethod(instance);
            //2.将睁眼图片改成闭眼
            topShowIv.setImageResource(R.mipmap.ih_hide);
            isShow =false;
        }else {
            //1.密文显示明文
            HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
            topOutTv.setTransformationMethod(instance);
            topInTv.setTransformationMethod(instance);
            topbudgetTv.setTransformationMethod(instance);
            tvDayIncome.setTransformationMethod(instance);
            tvDayOutcome.setTransformationMethod(instance);
            tvDayBalance.setTransformationMethod(instance);
            //2.将闭眼图片改成睁眼
            topShowIv.setImageResource(R.mipmap.ih_show);
            isShow = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the fragment does not stay subscribed after it
        // is destroyed.
        RxBus.get().unregister(this);
    }

}
