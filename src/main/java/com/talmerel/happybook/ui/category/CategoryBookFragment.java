/*
 * Shows a three-column grid of books for one sex, filtered by a tag, a word-count range and a
 * status chosen from radio groups in the list header, and loaded a page at a time. initViews
 * builds the grid, the header and the tag buttons, binds the filter listeners and starts the first
 * load. A filter change resets the page to 1 and reloads, and the adapter's load-more callback
 * requests the next page. Requests are numbered so only the newest response updates the list, and
 * page advances only on success. A floating bar slides in once the grid scrolls past its first
 * item; tapping it opens a popup that checks a header button and so drives the same reload.
 */
package com.talmerel.happybook.ui.category;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentCategoryBookBinding;
import com.drarano.qiyou.databinding.ItemCategoryBookBinding;
import com.drarano.qiyou.databinding.ItemCategoryHeadBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.CategoryBookBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.popupwindow.TagSelectPopupWindow;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CategoryBookFragment extends BaseMvpFragment<IPresenter, FragmentCategoryBookBinding> implements RadioGroup.OnCheckedChangeListener {


	private CategoryBookAdapter adapter;
	private ItemCategoryHeadBinding headerBinding;
	/**
	 * Next page number to request: 1 after initTags or a filter change, and raised only when a
	 * page arrives.
	 */
	private int page;
	/**
	 * Number of the latest request sent; a response carrying any other number is ignored.
	 */
	private int requestSeq;
	/**
	 * The list given to the adapter; the item click handler and the empty checks in loadBooks read
	 * it.
	 */
	private ArrayList<CategoryBookBean> books;

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();

	}

	@Override
	protected void initViews() {

		// Order matters. initHeader adds its view to the adapter made by initRecycler, and
		// initTags fills the header's tag group. The listeners are bound only after the first tag
		// is checked, so that check does not fire onCheckedChanged and start a second load
		// alongside the explicit loadBooks.
		initRecycler();
		initHeader();
		initTags();
		bindListeners();
		initListeners();
		loadBooks();

	}

	private void bindListeners() {
		headerBinding.rgStatus.setOnCheckedChangeListener(this);
		headerBinding.rgTags.setOnCheckedChangeListener(this);
		headerBinding.rgWords.setOnCheckedChangeListener(this);
	}


	private void initTags() {
		page = 1;

		String[] ts;
		// getArguments() must hold the "sex" int; 0 picks the male tag set and any other value the
		// female one.
		if (getArguments().getInt("sex") == 0) {
			ts = getResources().getStringArray(R.array.tag_male);
		} else {
			ts = getResources().getStringArray(R.array.tag_female);
		}
		int ph = ConvertUtils.dp2px(activity, 15);
		int pv = ConvertUtils.dp2px(activity, 3);
		for (int i = 0; i < ts.length; i++) {
			AppCompatRadioButton rb = new AppCompatRadioButton(activity);
			rb.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
			rb.setTextSize(13);
			rb.setGravity(Gravity.CENTER);
			rb.setText(ts[i]);
			// loadBooks sends the button's tag, not its label, as the filter; both are the same
			// string here.
			rb.setTag(ts[i]);
			// Buttons made at runtime need unique ids, because the group's checked id and the
			// findViewById lookups in loadBooks and onCheckedChanged rely on them.
			rb.setId(generateId());
			rb.setPadding(ph,
					pv, ph, pv);
			// An empty drawable hides the radio circle, so only the selector background marks the
			// checked tag.
			rb.setButtonDrawable(new BitmapDrawable());
			rb.setTextColor(getResources().getColorStateList(R.color.primary2white));
			rb.setBackground((StateListDrawable) (activity.getResources().getDrawable(R.drawable.selector_tag)));
			headerBinding.rgTags.addView(rb);
			// The first tag starts checked, so loadBooks finds a checked tag button.
			if (i == 0) {
				rb.setChecked(true);
			}
		}

		headerBinding.rgTags.setHorizontalSpacing(10);
		headerBinding.rgTags.setVerticalSpacing(15);
		headerBinding.rgWords.setHorizontalSpacing(10);
		headerBinding.rgWords.setVerticalSpacing(15);

	}

	private void initListeners() {

		binding.llTop.setOnClickListener(this);
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
				int pos = lm.findFirstVisibleItemPosition();
				// The bar is shown whenever any item past the first is at the top of the grid, and
				// hidden once the first item is back at the top.
				if (pos > 0) {
					showTopBar();
				} else {
					hideTopBar();
				}
			}
		});

	}

	/**
	 * True while llTop is slid into place. It makes each animation run once per change rather than
	 * on every scroll event.
	 */
	private boolean toolbarHidden;

	private void showTopBar() {
		if (toolbarHidden) return;
		toolbarHidden = true;
		// The offset is the bar's own height, so the bar moves fully above its resting place; a 48
		// px bar animates from -48 to 0.
		int height = binding.llTop.getHeight();
		ObjectAnimator.ofFloat(binding.llTop, "translationY", -height, 0).start();

	}

	private void hideTopBar() {
		if (!toolbarHidden) return;
		toolbarHidden = false;
		int height = binding.llTop.getHeight();
		ObjectAnimator.ofFloat(binding.llTop, "translationY", 0, -height).start();

	}

	private void initRecycler() {
		showContent();
		books = new ArrayList<>();
		// Three columns. An IndexOutOfBoundsException during layout is caught and logged, so that
		// layout pass is dropped instead of crashing the screen.
		GridLayoutManager lm = new GridLayoutManager(activity, 3) {
			@Override
			public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
				try {
					super.onLayoutChildren(recycler, state);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		};
		binding.recyclerView.setLayoutManager(lm);
		adapter = new CategoryBookAdapter(R.layout.item_category_book, books);
		adapter.pageSize = 9;
        binding.recyclerView.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(activity, 15), 0));
		adapter.setHasStableIds(true);
		adapter.bindToRecyclerView(binding.recyclerView);
		adapter.attachLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
			}
		}, binding.recyclerView);
		// Loading more goes through loadBooks, which requests the current page with the current
		// filters.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadBooks();
			}

		});

		// Retry also goes through loadBooks. Since page advances only on success, the failed page
		// is requested again.
		adapter.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadBooks();
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
				// The click position indexes books directly; the detail screen gets the book's id,
				// cover and title, plus from_search set to 1.
				CategoryBookBean b = books.get(position);

				Bundle data = new Bundle();
				data.putString("id", b.getId());
				data.putString("cover", b.getBook_url());
				data.putString("title", b.getBook_name());
				data.putInt("from_search", 1);
				Intent intent = new Intent(activity, BookDetailActivityNew.class);
				intent.putExtras(data);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.keep);
			}
		});

		adapter.pageSize = 9;
    }

	private void initHeader() {
		// Inflated with no parent and added as the adapter's header, so the filter groups scroll
		// with the grid; setHeaderAndEmpty(true) keeps the header shown together with the empty
		// view.
		headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_category_head, null, false);
		adapter.addHeaderView(headerBinding.getRoot());
		adapter.setHeaderAndEmpty(true);


	}



	public void loadBooks() {
		// Each of the three groups must have a checked button, since the found view is used
		// without a null check. A button with no tag sends an empty string for that filter.
		RadioButton rb_selectedTag = (RadioButton) headerBinding.getRoot().findViewById(headerBinding.rgTags.getCheckedRadioButtonId());
		RadioButton rb_selectedWord = (RadioButton) headerBinding.getRoot().findViewById(headerBinding.rgWords.getCheckedRadioButtonId());
		RadioButton rb_selectedStatus = (RadioButton) headerBinding.getRoot().findViewById(headerBinding.rgStatus.getCheckedRadioButtonId());
		String tag = rb_selectedTag.getTag() == null ? "" : rb_selectedTag.getTag().toString();
		String word = rb_selectedWord.getTag() == null ? "" : rb_selectedWord.getTag().toString();
		String status = rb_selectedStatus.getTag() == null ? "" : rb_selectedStatus.getTag().toString();
		int sex = getArguments().getInt("sex");

		// The full-screen loading view is used only while no books are listed; later pages rely on
		// the adapter's own load-more state.
		if (ArrayUtils.isEmpty(books)) {
			adapter.showLoadingView();
		}


		// Page and sequence number are captured now, so the callbacks know which request they
		// answer even after a filter change has moved page and requestSeq on. For example, a
		// filter change sends request 5 while request 4 is in flight; when 4 returns, 4 != 5 and
		// it is ignored.
		final int requestPage = page;
		final int seq = ++requestSeq;
		RetrofitService.getInstance().getBookByCategory(tag, word, status, page + "", sex + "")
				.subscribe(new HttpObserver() {
					@Override
					public void addDispose(Disposable d) {
						// Hands the subscription to the fragment's disposable store.
						addDisposable(d);
					}

					@Override
					public void onSuccess(String data) {
						// A response to an older request is dropped.
						if (seq != requestSeq) return;
						List<CategoryBookBean> newBooks = FastJSONParser.getBeanList(data, CategoryBookBean.class);
						// requestPage is the number just loaded. It is advanced only on success, so a
						// retry requests the same page.
						adapter.loadPage(newBooks, requestPage);
						page = requestPage + 1;
					}

					@Override
					public void onError(Throwable e) {
						// The base error handling runs for every failure, stale ones included;
						// only the view update below is skipped for them.
						super.onError(e);
						if (seq != requestSeq) return;
						// The error view replaces the list only when the list is empty; otherwise the
						// footer offers to retry the page.
						if (ArrayUtils.isEmpty(books)) {
							adapter.showErrorView();
						} else {
							adapter.loadMoreFail();
						}
					}
				});

	}



	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Only the status and words labels are copied to the floating bar; a tag change just
		// resets the page and reloads.
		RadioButton rb_selected = (RadioButton) headerBinding.getRoot().findViewById(i);
		if (radioGroup.getId() == R.id.rgStatus) {
			binding.tvStatus.setText(rb_selected.getText());
		} else if (radioGroup.getId() == R.id.rgWords) {
			binding.tvWords.setText(rb_selected.getText());
		}
		page = 1;
		loadBooks();


	}

	/**
	 * Static, so the counter is shared by every instance and ids stay distinct across the male and
	 * female pages.
	 */
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	// View.generateViewId() only exists from API 17, older versions count ids here
	@SuppressLint("NewApi")
	public int generateId() {

		// Below API 17 the counter is advanced by compareAndSet in a loop, so concurrent callers
		// never receive the same id. It returns the old value and wraps to 1 past 0x00FFFFFF; a
		// counter at 0x00FFFFFF returns that value and is reset to 1.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			int viewId, newViewId;
			do {
				viewId = sNextGeneratedId.get();
				newViewId = viewId + 1;
				if (newViewId > 0x00FFFFFF) { //Max 3 bytes
					newViewId = 1;
				}
			} while (!sNextGeneratedId.compareAndSet(viewId, newViewId));
			return viewId;
		} else {
			return View.generateViewId();
		}


	}

	@Override
	protected void onViewClick(View view) {
		// Opens the filter popup under the bar, built from the header's tag buttons and prefilled
		// with the ids checked in the header's three groups.
		if (view.getId() == R.id.llTop) {
			int select_status_id = headerBinding.rgStatus.getCheckedRadioButtonId();
			int select_word_id = headerBinding.rgWords.getCheckedRadioButtonId();
			int select_tag_id = headerBinding.rgTags.getCheckedRadioButtonId();
			int sex = getArguments().getInt("sex");
			final TagSelectPopupWindow tagSelectPopupWindow = new TagSelectPopupWindow(activity);
			tagSelectPopupWindow.populateTags(activity, sex, headerBinding.rgTags);
			tagSelectPopupWindow.checkSavedTags(select_tag_id, select_word_id, select_status_id);
			tagSelectPopupWindow.showAsDropDown(view);
			tagSelectPopupWindow.setListener(new TagSelectPopupWindow.TagSelectListener() {
				@Override
				public void onTagSelected(int id) {
					((RadioButton) headerBinding.getRoot().findViewById(id)).setChecked(true);
					// The setChecked above fires onCheckedChanged, which reloads from page 1; the
					// grid scrolls to the top to show the new results.
					binding.recyclerView.scrollToPosition(0);
					tagSelectPopupWindow.dismiss();
				}
			});
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_category_detail;
	}

	@Override
	protected IPresenter createPresenter3() {
		return null;
	}

	/**
	 * Binds each book row and shows a coloured label when boutique_recommend is 1, 2 or 3.
	 */
	class CategoryBookAdapter extends BindingQuickAdapter<CategoryBookBean> {

		public CategoryBookAdapter(int layoutResId, List<CategoryBookBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, CategoryBookBean item) {
			helper.getBinding().setVariable(2, item);
			((ItemCategoryBookBinding) helper.getBinding()).tvTag.setVisibility(View.VISIBLE);
            // The label is made visible first because rows are reused; any value other than 1, 2
            // or 3 hides it again.
            if (item.getBoutique_recommend() == 1) {
				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setTagBackgroundColor(0xFF52C41A);
				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setOriginText("限免");
            } else if (item.getBoutique_recommend() == 2) {

				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setTagBackgroundColor(0xFFFF4D73);
				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setOriginText("会员");
            } else if (item.getBoutique_recommend() == 3) {
				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setTagBackgroundColor(0xFF52C41A);
				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setOriginText("免费");
			} else {
				((ItemCategoryBookBinding) helper.getBinding()).tvTag.setVisibility(View.GONE);
        }
            ((ItemCategoryBookBinding) helper.getBinding()).tvTag.postInvalidate();
    }
    }

}
