/*
 * Concrete binding for the activity_hp_jjb_ji_zhang_list layout. It walks the inflated tree once,
 * puts each view into an array slot chosen by its id, and passes those slots to the abstract
 * parent in the order the parent's constructor expects. The layout binds no variables or
 * expressions, so the dirty-flag cycle does little. invalidateAll only marks the binding as
 * pending, and executeBindings only clears that mark without touching any view.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.module_hp_ji_gong_shi.R;

public class ActivityHpJjbJiZhangListBindingImpl extends ActivityHpJjbJiZhangListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use slots 1 to 10 and mapBindings is sized 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_tb, 1);
        sViewsWithIds.put(R.id.hp_jgs_main_zb_name2, 2);
        sViewsWithIds.put(R.id.hp_jgs_main_zd_add, 3);
        sViewsWithIds.put(R.id.hp_jgs_tong_ji_tab1, 4);
        sViewsWithIds.put(R.id.hp_jgs_tong_ji_tab2, 5);
        sViewsWithIds.put(R.id.hp_jgs_tong_ji_tab3, 6);
        sViewsWithIds.put(R.id.bannerContainer, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.hp_jgs_main_zb_name2_ll, 9);
        sViewsWithIds.put(R.id.hp_jgs_main_list_rv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHpJjbJiZhangListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects every mapped view in one pass over root, before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHpJjbJiZhangListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields. Each cast must match the slot mapped above; for example,
        // slot 7 holds bannerContainer and becomes the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and then tags root with this binding, so a later bind on the same
        // view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which has nothing to
        // write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because this binding tracks nothing else.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
