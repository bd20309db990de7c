/*
 * Shows the user's messages as a paged list: loadMessages fetches page pageIndex, hands the parsed
 * beans to MessageAdapter with the page number, and advances the counter. The adapter's load-more
 * callback calls loadMessages again, so paging is driven by scrolling. messageList is shared by
 * the adapter and the click handler, which marks an item read in that list before opening its
 * detail screen.
 */
package com.talmerel.happybook.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityMessageBinding;
import com.drarano.qiyou.databinding.MyMessageItemBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.MyMessageBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 消息页
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding, IPresenter> {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        showContent();
        // Created before the adapter, which keeps this same list; the click handler reads
        // positions from it.
        messageList = new ArrayList<>();
        baseBinding.titleBar.tvTitle.setText("我的消息");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(R.layout.item_my_message, messageList);
        messageAdapter.setHasStableIds(true);
        messageAdapter.bindToRecyclerView(binding.recyclerView);

        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMessages();
            }
        }, binding.recyclerView);


        //点击之后设置为已读并打开消息详情
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //设置为已读
                MyMessageBean messageBean = messageList.get(position);
                messageBean.setIs_read(1);
                // Read state changes only in memory here; the server learns of it, if at all,
                // through MessageDetailActivity.
                messageAdapter.refreshNotifyItemChanged(position);
                // The id is sent as a string under key "id".
                String messageId = messageBean.getId() + "";
                Bundle bundle  =new Bundle();
                bundle.putString("id", messageId);
                startActivityWithExtras(MessageDetailActivity.class, bundle);
            }
        });

        loadMessages();

    }



    private void loadMessages() {
        // Page 1 resets the load-more state so the adapter starts paging from scratch.
        if (pageIndex == 1) {
            messageAdapter.resetLoadMore();
        }
        RetrofitService.getInstance().loadMessageList(pageIndex)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String data) {
                        //解析返回的json
                        JSONObject jSONObject = JSONObject.parseObject(data);
                        // The message array is read from the "notice_data" field of the response.
                        String notice_data = jSONObject.getString("notice_data");
                        List<MyMessageBean> beanList = FastJSONParser.getBeanList(notice_data, MyMessageBean.class);
                        // The page number goes with the data; pageIndex grows only after success,
                        // so a failed request leaves it as is and the next load-more retries that
                        // same page, e.g. page 2 fails and the next call asks for page 2 again.
                        messageAdapter.setPageData(beanList, pageIndex);
                        pageIndex++;
                    }

                    @Override
                    protected void showError(String msg) {
                        // Puts the load-more footer into its failed state instead of showing a
                        // general error.
                        messageAdapter.loadMoreFail();
                    }
                });
    }


    List<MyMessageBean> messageList;
    private MessageAdapter messageAdapter;
    /**
     * Starts at 1, the first page, which loadMessages treats as a fresh load.
     */
    int pageIndex = 1;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class  MessageAdapter extends BindingQuickAdapter<MyMessageBean>{

        public MessageAdapter(int layoutResId, List<MyMessageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMessageBean item) {
            helper.getBinding().setVariable(2, item);
            ImageView ivIcon = ((MyMessageItemBinding) helper.getBinding()).ivIcon;
            Drawable icon = ivIcon.getDrawable();
            // mutate gives this drawable its own state, so the tint does not carry over to other
            // views built from the same image resource.
            icon = DrawableCompat.wrap(icon).mutate();
            // Bounds are set to the intrinsic size so the wrapped drawable draws at its natural
            // dimensions.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            DrawableCompat.setTint(icon, 0xFFFF5B5B);
            ivIcon.setImageDrawable(icon);
        }
    }
}
