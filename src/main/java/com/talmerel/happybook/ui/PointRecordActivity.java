/*
 * Pages through a history list whose endpoint and title come from the launching intent's "url" and
 * "title" extras, as PointActivity sends them. initViews builds the adapter and its listeners,
 * sets the title, then loads the first page. Each successful load gives its rows to setPageData
 * with the current page number and then moves page forward, so the next load-more asks for the
 * following page. The activity_point layout is reused only for its recyclerView.
 */
package com.talmerel.happybook.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityPointBinding;
import com.drarano.qiyou.databinding.ItemPointRecordBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.PointRecordBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointRecordActivity extends BaseActivity<ActivityPointBinding, IPresenter> {
    private PointRecordAdapter adapter;
    List<PointRecordBean> recordList;
    /**
     * Page to request next: it starts at 1 and rises only on success, so a retry after a failure
     * requests the same page again.
     */
    int page = 1;

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_point;
    }

    @Override
    protected void initViews() {
        onReadError();
        onReadDone();
        loadRecords();
    }

    private void onReadError() {
        recordList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new PointRecordAdapter(R.layout.item_point_record, recordList);
        adapter.setHasStableIds(true);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Each load-more request fetches the page held in page at that moment.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords();
            }
        }, binding.recyclerView);

        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecords();
            }
        });
    }

    private void onReadDone() {
        showContent();
        // Null if the launcher sent no "title" extra; it is shown as given.
        String title = getIntent().getStringExtra("title");
        baseBinding.titleBar.divider.setVisibility(View.GONE);
        baseBinding.titleBar.tvTitle.setText(title);
    }

    class PointRecordAdapter extends BindingQuickAdapter<PointRecordBean> {

        public PointRecordAdapter(int layoutResId, List<PointRecordBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PointRecordBean item) {
            // Rows may come with different fields filled; the name is shown if present, otherwise
            // the title.
            if (StringUtils.isEmpty(item.getName())){
                ((ItemPointRecordBinding) helper.getBinding()).tvTitle.setText(item.getTitle());
            }else {
                ((ItemPointRecordBinding) helper.getBinding()).tvTitle.setText(item.getName());
            }
            // Points are shown when integral is set, otherwise price; a row with only price "9.9"
            // shows 9.9.
            if (StringUtils.isEmpty(item.getIntegral())){
                ((ItemPointRecordBinding) helper.getBinding()).tvMoney.setText(item.getPrice());
            }else {
                ((ItemPointRecordBinding) helper.getBinding()).tvMoney.setText(item.getIntegral());
            }

            // created_at is preferred; updated_at is shown only when created_at is empty.
            if (StringUtils.isEmpty(item.getCreated_at())){
                ((ItemPointRecordBinding) helper.getBinding()).tvTime.setText(item.getUpdated_at());
            }else {
                ((ItemPointRecordBinding) helper.getBinding()).tvTime.setText(item.getCreated_at());
            }
        }
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a string parameter, for example "2" on the second load.
        params.put("page", "" + page);
        // The same intent URL is used for every page; only the page parameter changes.
        final String url = getIntent().getStringExtra("url");
        RetrofitService.getInstance().customRequest(url,params).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void showError(String msg) {
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String data) {
                List<PointRecordBean> list = FastJSONParser.getBeanList(data, PointRecordBean.class);
                // Runs before the increment, so the first success passes 1 and later ones 2, 3 and
                // so on.
                adapter.setPageData(list, page);

                page++;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
