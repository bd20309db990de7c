/*
 * Lists the user's invitation records as paged data under three tabs, and only for a logged-in
 * user. The header counts come from the intent extras. The tabs set inviteType and reset page,
 * then call loadRecords. Load-more also calls loadRecords, with the current page. Each successful
 * response is handed to the adapter and advances page. RecordAdapter reads inviteType while
 * binding rows, so the visible tab decides how each row is drawn.
 */
package com.talmerel.happybook.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityInviteRecordBinding;
import com.drarano.qiyou.databinding.InviteRecordItemBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.InviteRecordBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.login.LoginActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity<ActivityInviteRecordBinding,IPresenter> {

    private RecordAdapter adapter;

    /**
     * convert reads the outer inviteType each time it binds a row, so rows bound after a tab
     * switch use the new layout rules.
     */
    class RecordAdapter extends BindingQuickAdapter<InviteRecordBean>{

        public RecordAdapter(int layoutResId, List<InviteRecordBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteRecordBean item) {
            helper.getBinding().setVariable(2,item);

            // The regex masks the middle four digits of an 11-digit run: for example, 12345678901
            // becomes 123****8901. Usernames that are not phone numbers are shown as they are.
            if(StringUtils.isPhone(item.getUsername())){
                String accountMasked = (item.getUsername()+"").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                ((InviteRecordItemBinding)helper.getBinding()).tvUsername.setText("账号："+accountMasked);
            }else {
                ((InviteRecordItemBinding)helper.getBinding()).tvUsername.setText("账号："+item.getUsername());
            }

            // Type "3" (first tab): the main text says whether the invite was direct or indirect,
            // and the money tag and recharge line are hidden.
            if ("3".equals(inviteType)){
                // An invi_way of 1 means direct; any other value is shown as indirect.
                if(item.getInvi_way() == 1){
                    ((InviteRecordItemBinding)helper.getBinding()).tvMainText.setText("直接邀请");
                }else{
                    ((InviteRecordItemBinding)helper.getBinding()).tvMainText.setText("间接邀请");
                }
                ((InviteRecordItemBinding)helper.getBinding()).tvRecharge.setVisibility(View.GONE);
                ((InviteRecordItemBinding)helper.getBinding()).tvTag.setVisibility(View.GONE);
            }else if ("1".equals(inviteType)){
                // Type "1" (second tab): the main text shows the reward money and the tag shows
                // direct or indirect, with no recharge line.
                if(item.getInvi_way() == 1){
                    ((InviteRecordItemBinding)helper.getBinding()).tvTag.setText("[ 直接邀请 ]");
                }else{
                    ((InviteRecordItemBinding)helper.getBinding()).tvTag.setText("[ 间接邀请 ]");
                }
                ((InviteRecordItemBinding)helper.getBinding()).tvMainText.setText("+ "+item.getMoney());
                ((InviteRecordItemBinding)helper.getBinding()).tvRecharge.setVisibility(View.GONE);
                ((InviteRecordItemBinding)helper.getBinding()).tvTag.setVisibility(View.VISIBLE);
            }else {

                // Any other type, here "2": the same as type "1", plus a visible recharge amount.
                if(item.getInvi_way() == 1){
                    ((InviteRecordItemBinding)helper.getBinding()).tvTag.setText("[ 直接邀请 ]");
                }else{
                    ((InviteRecordItemBinding)helper.getBinding()).tvTag.setText("[ 间接邀请 ]");
                }
                ((InviteRecordItemBinding)helper.getBinding()).tvMainText.setText("+ "+item.getMoney());
                ((InviteRecordItemBinding)helper.getBinding()).tvRecharge.setText("充值"+item.getRecharge_money()+"元");
                ((InviteRecordItemBinding)helper.getBinding()).tvRecharge.setVisibility(View.VISIBLE);
                ((InviteRecordItemBinding)helper.getBinding()).tvTag.setVisibility(View.VISIBLE);
            }
        }
    }

    private ArrayList<InviteRecordBean> records;
    /**
     * The next page to request, starting at 1; it is reset on every tab switch.
     */
    int page = 1;
    /**
     * The default "3" matches the first tab, which is selected initially.
     */
    String inviteType = "3";

    @Override
    protected void initViews() {
        // Without a saved user, the activity goes to login and returns before any views or
        // requests are set up.
        if(UserInfoBean.loadUser() == null){
            showToast2("请先登录");
            startActivity2(LoginActivity.class);
            finish();
            return;
        }

        showContent();

        // Launched without extras, the three header values show as 0 and 0.0.
        int number1 = getIntent().getIntExtra("number1",0);
        int number2 = getIntent().getIntExtra("number2",0);
        float number3 = getIntent().getFloatExtra("number3",0f);

        binding.tvNumber.setText(""+number1);
        binding.tvReward.setText(""+number2);
        binding.tvTicket.setText(""+number3);

        baseBinding.toolbar.title.setText("邀请记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        records = new ArrayList<>();
        adapter = new RecordAdapter(R.layout.item_invite_record, records);

        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setHasFixedSize(false);

        setupTabs();

        adapter.setEnableLoadMore(true);
        adapter.bindToRecyclerView(binding.rv);
        // Each load-more request asks for the current page, which the previous success has already
        // advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                loadRecords();
            }
        }, binding.rv);

        loadRecords();
    }

    private void loadRecords(){

        // Page 1 means a fresh list, after first load or a tab switch, so old rows are cleared and
        // the loading view is shown.
        if(page == 1){
            adapter.setNewData(new ArrayList<InviteRecordBean>());
            adapter.showLoadingView();
        }

        // requestType is captured so a response can be matched to the tab that requested it.
        final String requestType = inviteType;
        RetrofitService.getInstance().getInviteList(requestType,page).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String json) {
                // A response for a tab that is no longer selected is dropped without touching the
                // adapter or page. For example, if a "3" request is still pending when the user
                // picks tab 1, its result is ignored.
                if (!requestType.equals(inviteType)) return;
                JSONObject o = JSON.parseObject(json);
                List<InviteRecordBean> list = FastJSONParser.getBeanList(o.getString("list"), InviteRecordBean.class);
                adapter.setPageData(list,page);
                // page advances only after a response for the current tab, so a failed request is
                // retried with the same page number.
                page++;
            }
        });

    }

    private void setupTabs(){
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabBean("成功邀请",0,0));
        tabEntities.add(new TabBean("积分奖励",0,0));
        tabEntities.add(new TabBean("抵扣券奖励",0,0));
        binding.navView.setTabData(tabEntities);

        binding.navView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // page is reset before loadRecords so that the new tab starts from page 1 and
                // clears the old rows.
                page = 1;
                if(position == 0){
                    inviteType = "3";
                }else if(position == 1){
                    inviteType = "1";
                }else {
                    // Any position other than 0 or 1 maps to "2"; the tab bar has only three
                    // entries.
                    inviteType = "2";
                }
                loadRecords();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }
}
