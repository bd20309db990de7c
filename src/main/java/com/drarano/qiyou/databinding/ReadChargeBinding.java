/*
 * Binds a layout that shows a chapter's name, word count and price to one ChapterInfoBean, and
 * tracks pending changes in a bitmask. setChapter stores the bean, sets bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings then takes and clears the mask
 * under the object lock. When either bit is set, it builds the three strings from the bean and
 * passes each to LoadImageUtil.setTextIfNotNull. The static inflate and bind methods create
 * instances, and bind rejects any view not tagged for activity_read_charge.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.vlibrary.view.UITextView;
import com.talmerel.happybook.bean.ChapterInfoBean;
import com.talmerel.happybook.util.LoadImageUtil;

public class ReadChargeBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tvCharge is looked up by id, into slot 4; slots 0 to 3 hold the root and the three
     * bound text views.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView chapterName;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView wordCount;
    @Nullable
    private ChapterInfoBean mChapter;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2. Bit
     * 0x1 marks a new chapter and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCharge, 4);
    }

    @NonNull
    public final UITextView tvCharge;

    public ReadChargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the array size, slots 0 to 4; each index read below must stay under it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared on the root and the three bound text views once they have been located;
        // tvCharge, found by id, is left untouched.
        this.mboundView0.setTag(null);
        this.tvCharge = (UITextView) bindings[4];
        this.chapterName = (TextView) bindings[1];
        this.chapterName.setTag(null);
        this.wordCount = (TextView) bindings[2];
        this.wordCount.setTag(null);
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the texts even if setChapter is never
        // called, in which case they are built from null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "chapter" variable
        if (2 == variableId) {
            setChapter((ChapterInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x1; null is accepted and renders as described in executeBindings.
     * notifyPropertyChanged(2) tells callbacks registered on this binding that the variable
     * changed.
     */
    public void setChapter(@Nullable ChapterInfoBean Chapter) {
        this.mChapter = Chapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ChapterInfoBean getChapter() {
        return mChapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the same lock used by setChapter means a change arriving
            // during this pass lands in the fresh mask and gets its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String chapterChapteName = null;
        // Read once into a local so all three getters below see the same bean, even if setChapter
        // swaps it meanwhile.
        ChapterInfoBean chapter = mChapter;
        java.lang.String chapterWords = null;
        java.lang.String chapterSaleprice = null;
        java.lang.String chapterSalepriceWordsSalepricePrice = null;
        java.lang.String chapterWordsWordCount = null;

        // 0x3 covers both bits, so a new chapter or invalidateAll rebuilds all three texts.
        // Example: saleprice "30" and words "1200" give "本章价格：30积分" and "章节字数：1200".
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null chapter the three locals stay null. Java concatenation writes null
                // as "null", giving "本章价格：null积分" and "章节字数：null".
                if (chapter != null) {
                    // read chapter.saleprice
                    chapterSaleprice = chapter.getSaleprice();
                    // read chapter.words
                    chapterWords = chapter.getWords();
                    // read chapter.chapte_name
                    chapterChapteName = chapter.getChapte_name();
                }


                // read 本章价格：chapter.saleprice + "积分"
                chapterSalepriceWordsSalepricePrice = ("本章价格：" + (chapterSaleprice)) + "积分";


                // read 章节字数：chapter.words
                chapterWordsWordCount = "章节字数：" + (chapterWords);
        }
        // The strings built above are pushed to the views only under this same mask test.
        if ((dirtyFlags & 0x3L) != 0) {

            // The chapter name is the only one of the three values that can be null here; the two
            // concatenated strings never are.
            LoadImageUtil.setTextIfNotNull(this.chapterName, chapterChapteName);
            LoadImageUtil.setTextIfNotNull(this.wordCount, chapterWordsWordCount);
            LoadImageUtil.setTextIfNotNull(this.price, chapterSalepriceWordsSalepricePrice);
        }
    }

    @NonNull
    public static ReadChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_read_charge, attached to root only when attachToRoot is true, and
        // returns the binding DataBindingUtil creates for it.
        return DataBindingUtil.<ReadChargeBinding>inflate(inflater, R.layout.activity_read_charge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReadChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(R.layout.activity_read_charge, null, false), bindingComponent);
    }

    @NonNull
    public static ReadChargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadChargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry exactly this tag; any other view, including a null tag, throws
        // before a binding is built.
        if (!"layout/activity_read_charge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadChargeBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int hah, Object gege, int index) {
        // Always false: the constructor registered zero observed fields, so there is no change to
        // react to.
        return false;
    }
}
