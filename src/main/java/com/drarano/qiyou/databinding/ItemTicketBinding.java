/*
 * Shows one TicketBean in the item_ticket layout: its price, form and creation time, plus a
 * condition text built from the price, with colors chosen by whether the status is 1. setTicket,
 * or setVariable with id 2, stores the bean, sets dirty bit 0x1 and schedules a pass;
 * invalidateAll sets bit 0x2. executeBindings reads the bean once per pass and, when either bit is
 * set, recomputes every text and color together. The cbUse, ivUsed and line views are only exposed
 * as fields and are not written here.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.TicketBean;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.CheckableImageView;

public class ItemTicketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckableImageView cbUse;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivUsed;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvForm;
    @NonNull
    public final TextView tvCondition;
    /**
     * The bound bean; null until setTicket is called, and it can be set back to null.
     */
    @Nullable
    private TicketBean ticket;
    // runtime
    private long dirtyFlags = -1L;

    static {
        // Only these three are found by id; slots 1 to 6 go to the six text views that the layout
        // tags for binding, which is why those views have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.ivUsed, 8);
        sViewsWithIds.put(R.id.cbUse, 9);
    }

    public ItemTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0, the text views at 1 to 6 and the id-mapped views at 7 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbUse = (CheckableImageView) bindings[9];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.ivUsed = (ImageView) bindings[8];
        this.line = (View) bindings[7];
        this.tvValue = (TextView) bindings[1];
        this.tvValue.setTag(null);
        this.tvUnit = (TextView) bindings[3];
        this.tvUnit.setTag(null);
        this.tvTime = (TextView) bindings[6];
        this.tvTime.setTag(null);
        this.tvDesc = (TextView) bindings[5];
        this.tvDesc.setTag(null);
        this.tvForm = (TextView) bindings[4];
        this.tvForm.setTag(null);
        this.tvCondition = (TextView) bindings[2];
        this.tvCondition.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 differs from the ticket's bit 0x1, but the pass masks with 0x3, so either
            // one recomputes every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 2 returns false, so callers learn this binding does not hold that
        // variable.
        switch (variableId) {
            // variable id of the ticket
            case 2 :
                setTicket((TicketBean) variable);
                variableSet = true;
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTicket(@Nullable TicketBean ticket) {
        // Stored before the bit is set under the lock, so a pass that sees bit 0x1 reads this
        // bean.
        this.ticket = ticket;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports property id 2, the same id setVariable accepts, to any registered callbacks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public TicketBean getTicket() {
        return this.ticket;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one bean even if setTicket runs
        // meanwhile.
        TicketBean ticket = this.ticket;
        String timeText = null;
        String descText = null;
        String ticketGetForm = null;
        String ticketGetStripZeroPrice = null;
        int tvValueColor = 0;
        int tvUnitColor = 0;
        int tvFormColor = 0;
        int tvConditionColor = 0;

        // With a null ticket every getter is skipped: status stays 0, so the non-status-1 colors
        // apply, form and price stay null, and both built strings contain the text "null".
        if ((dirtyFlags & 0x3L) != 0) {
            int ticketGetStatus = 0;
            String ticketGetCreated_at = null;
            if (ticket != null) {
                ticketGetStatus = ticket.getStatus();
                ticketGetCreated_at = ticket.getCreated_at();
                ticketGetForm = ticket.getForm();
                ticketGetStripZeroPrice = ticket.getStripZeroPrice();
            }
            // status 1 marks a ticket that is no longer usable
            boolean isUsed = ticketGetStatus == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isUsed) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            timeText = "获得时间  " + ticketGetCreated_at;
            descText = "充值满" + ticketGetStripZeroPrice + "元以上可用";
            // Example: status 1 gives ticket_unuse on all four views; status 0 or 2 gives red2 on
            // condition and value, colorPrimary on form and text_black on unit.
            tvConditionColor = isUsed ? getColorFromResource(tvCondition, R.color.ticket_unuse)
                    : getColorFromResource(tvCondition, R.color.red2);
            tvValueColor = isUsed ? getColorFromResource(tvValue, R.color.ticket_unuse)
                    : getColorFromResource(tvValue, R.color.red2);
            tvFormColor = isUsed ? getColorFromResource(tvForm, R.color.ticket_unuse)
                    : getColorFromResource(tvForm, R.color.colorPrimary);
            tvUnitColor = isUsed ? getColorFromResource(tvUnit, R.color.ticket_unuse)
                    : getColorFromResource(tvUnit, R.color.text_black);
        }
        // Views are written only when bit 0x1 or 0x2 was set; with neither, the pass leaves every
        // view unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvValue.setTextColor(tvValueColor);
            this.tvUnit.setTextColor(tvUnitColor);
            // Texts go through LoadImageUtil.setTextIfNotNull while colors are set straight on the
            // views; tvCondition only ever gets a color here.
            LoadImageUtil.setTextIfNotNull(this.tvTime, timeText);
            LoadImageUtil.setTextIfNotNull(this.tvDesc, descText);
            // tvForm and tvValue receive the raw values, which may be null. tvValue shows
            // the same price that descText embeds.
            LoadImageUtil.setTextIfNotNull(this.tvForm, ticketGetForm);
            this.tvForm.setTextColor(tvFormColor);
            LoadImageUtil.setTextIfNotNull(this.tvValue, ticketGetStripZeroPrice);
            this.tvCondition.setTextColor(tvConditionColor);
        }
    }

    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTicketBinding)DataBindingUtil.<ItemTicketBinding>inflate(inflater, R.layout.item_ticket, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_ticket, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The item_ticket root carries this tag; any other view throws before a binding is built.
        if(!"layout/item_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTicketBinding(bindingComponent, view);
    }
}
