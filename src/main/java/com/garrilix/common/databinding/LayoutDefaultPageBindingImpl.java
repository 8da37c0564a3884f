/*
 * Turns a Resource's status into the state page's visibilities and message text, and forwards
 * retry clicks to the view model. Each setter stores its value, sets its dirty bit and asks for a
 * rebind. executeBindings later takes and clears the bits under the lock, and recomputes the views
 * only when the resource bit or the full-invalidate bit is set. The retry listener is attached
 * once, on the first full pass, and looks up mViewModel when clicked.
 */
package com.garrilix.common.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.DataBindingVariables;
import com.garrilix.common.network.HomeClickHandler;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;

/**
 * Binds the state page to its resource: the progress shows for LOADING, the message for EMPTY
 * ("暂无数据") and ERROR (the resource's message, or "加载失败"), the retry for ERROR; the whole
 * page is hidden for SUCCESS and for a null resource. The retry calls viewModel.onRetry().
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout; the progress, message and retry are tagged binding_1 to
        // binding_3.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the field at click time, so a view model set later is used without
            // re-attaching; with none set, a click does nothing.
            HomeUserModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onRetry();
            }
        }
    };

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: mapBindings fills the array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing in the layout is observed, so only the setters and
        // invalidateAll trigger rebinds.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.pbStateLoading.setTag(null);
        this.tvStateMessage.setTag(null);
        this.tvStateRetry.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the visibilities and attaches the retry
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes every check in executeBindings, so
                // other bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the view model and click handler bits that
            // executeBindings never reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeUserModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // This bit changes no view; the retry listener reads the view model when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingVariables.VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable Resource<?> resource) {
        this.mResource = resource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingVariables.RESOURCE);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable HomeClickHandler clickHandler) {
        // Stored only: no expression of the layout reads it.
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingVariables.CLICK_HANDLER);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter running during this pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource<?> resource = mResource;
        Status resourceStatus = null;
        String resourceMessage = null;
        int rootVisibility = 0;
        int loadingVisibility = 0;
        int messageVisibility = 0;
        int retryVisibility = 0;
        String messageText = null;

        if ((dirtyFlags & 0xaL) != 0) {
                // 0xa is the resource bit (0x2) plus the full-invalidate bit (0x8).
                if (resource != null) {
                    resourceStatus = resource.getStatus();
                    resourceMessage = resource.getMessage();
                }
                boolean isLoading = resourceStatus == Status.LOADING;
                boolean isEmpty = resourceStatus == Status.EMPTY;
                boolean isError = resourceStatus == Status.ERROR;
                // Example: SUCCESS, or no resource yet, hides the whole frame; LOADING shows it
                // with only the progress.
                rootVisibility = (resourceStatus == null || resourceStatus == Status.SUCCESS) ? View.GONE : View.VISIBLE;
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
                messageVisibility = (isEmpty || isError) ? View.VISIBLE : View.GONE;
                retryVisibility = isError ? View.VISIBLE : View.GONE;
                if (isEmpty) {
                    messageText = "暂无数据";
                }
                else if (isError) {
                    // Example: ERROR with a null or empty message shows 加载失败; with message
                    // "timeout" it shows timeout.
                    messageText = TextUtils.isEmpty(resourceMessage) ? "加载失败" : resourceMessage;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
            this.pbStateLoading.setVisibility(loadingVisibility);
            // For LOADING and SUCCESS the text is set to null, which empties it rather than
            // leaving an earlier message.
            this.tvStateMessage.setText(messageText);
            this.tvStateMessage.setVisibility(messageVisibility);
            this.tvStateRetry.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidate; later resource-only passes keep the listener
            // already set.
            this.tvStateRetry.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): resource
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
