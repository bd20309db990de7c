/*
 * Lists subject collections a page at a time in a RecyclerView. initViews sets up the adapter and
 * requests the first page, and each load-more event calls onReadError again for the current page.
 * Each successful response goes through appendSubjects, which adds the items and advances page. A
 * failed request marks load-more as failed and leaves page unchanged, so the same page is asked
 * for next time; showContent runs after every request ends. Tapping a row opens
 * SubjectDetailActivity with that subject's id and title.
 */
package com.talmerel.happybook.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivitySubjectBinding;
import com.drarano.qiyou.databinding.ItemSubjectCoverBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.SubjectBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.TagView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity<ActivitySubjectBinding,IPresenter> {

    /**
     * Backing list shared with the adapter; click handling reads it by position.
     */
    List<SubjectBean> subjects;
    SubjectAdapter adapter;
    private org.reactivestreams.Subscription disposable;

    /**
     * Next page to request, starting at 1; only a successful load increases it.
     */
    int page = 1;

    @Override
    protected void initViews() {
        showContent();

        subjects = new ArrayList<>();
        adapter = new SubjectAdapter(R.layout.item_subject_cover, subjects);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        baseBinding.titleBar.tvTitle.setText("专题");

        binding.rv.setItemAnimator(null);
        binding.rv.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        // Reaching the end of the list requests the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onReadError();
            }
        }, binding.rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubjectBean bean = subjects.get(position);
                Bundle bundle = new Bundle();
                // Id and title are sent as strings; concatenating with "" turns a null title into
                // the text "null".
                bundle.putString("id",""+bean.getId());
                bundle.putString("title",""+bean.getTitle());

                //友盟统计 专题点击
                MobclickAgent.onEvent(SubjectActivity.this,"3.special",bean.getTitle());
                startActivityWithExtras(SubjectDetailActivity.class, bundle);
            }
        });

        onReadError();
    }

    private void onReadError() {
        // Requests page page. doAfterTerminate calls showContent whether the call succeeds or
        // fails.
        RetrofitService.getInstance()
                .getSubjectList(page + "")
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        showContent();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String result) {

                        List<SubjectBean> newSubjects = FastJSONParser.getBeanList(result, SubjectBean.class);
                        appendSubjects(newSubjects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure does not advance page, so the next load-more asks for the same
                        // page again.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void appendSubjects(List<SubjectBean> newSubjects){
        // The page just loaded is passed before the increment: page 1 is added, then page becomes
        // 2.
        adapter.addPageData(newSubjects, binding.rv, page);
        page += 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subject;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    private class SubjectAdapter extends BindingQuickAdapter<SubjectBean>{

        public SubjectAdapter(int layoutResId, List<SubjectBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubjectBean item) {

            ((ItemSubjectCoverBinding) helper.getBinding()).tvTitle.setText(item.getTitle());
            ((ItemSubjectCoverBinding) helper.getBinding()).tvDesc.setText(item.getDescription());
            ImageView iv2 = ((ItemSubjectCoverBinding) helper.getBinding()).ivCenter;
            ImageView iv = ((ItemSubjectCoverBinding) helper.getBinding()).ivLeft;
            ImageView iv3 = ((ItemSubjectCoverBinding) helper.getBinding()).ivRight;
            // All three images are cleared first, because a recycled row may still show another
            // subject's covers.
            iv.setImageDrawable(null);
            iv2.setImageDrawable(null);
            iv3.setImageDrawable(null);
            //imageview 0-2 左-右
            if(item.getImg_list() != null){

                // Exactly three images fill left, center and right, with the center loaded with
                // 100 and the sides with 50. Exactly one image fills only the center. Any other
                // count leaves all three empty.
                if(item.getImg_list().size() == 3){
                    //3张图片
                    LoadImageUtil.loadThumbnail(iv,item.getImg_list().get(0),50);
                    LoadImageUtil.loadThumbnail(iv2,item.getImg_list().get(1),100);
                    LoadImageUtil.loadThumbnail(iv3,item.getImg_list().get(2),50);
                }else if(item.getImg_list().size() == 1){
                    //1张图片
                    LoadImageUtil.loadThumbnail(iv2,item.getImg_list().get(0),100);
                }
            }

            TagView tv1 = ((ItemSubjectCoverBinding) helper.getBinding()).tag1;
            TagView tv2 = ((ItemSubjectCoverBinding) helper.getBinding()).tag2;
            TagView tv3 = ((ItemSubjectCoverBinding) helper.getBinding()).tag3;

            // All tags are hidden first, then up to three tags are shown in order; five tags show
            // the first three.
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);

            TagView[] tvList = new TagView[]{tv1,tv2,tv3};

            int index = 0;
            for(String str : item.getTags()){
                if(index == 3){
                    break;
                }
                tvList[index].setVisibility(View.VISIBLE);
                tvList[index].setOriginText(str);
                index++;
            }
        }
    }
}
