/*
 * Connects the six views of a CardItemViewHolder to its public fields for Butter Knife. bind
 * returns an unbinder whose constructor finds each view by id in source and assigns it to the
 * target; unbind later clears those fields and releases the target.
 */
package io.branch.deviceid.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import io.branch.deviceid.R;

public class CardItemViewHolder$$ViewBinder<T extends CardItemViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CardItemUnbinder<>(target, finder, source);
    }

    protected static class CardItemUnbinder<T extends CardItemViewHolder> implements Unbinder {
        private T target;

        /**
         * Each lookup also checks the view's type. The quoted field description is what Butter
         * Knife reports when a view is missing or has the wrong type.
         */
        protected CardItemUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.resetLayout = finder.findRequiredViewAsType(source, R.id.ll_reset, "field 'resetLayout'", LinearLayout.class);
            target.infoImage = finder.findRequiredViewAsType(source, R.id.iv_info, "field 'infoImage'", ImageView.class);
            target.titleText = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
            target.contentText = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'contentText'", TextView.class);
            target.copyLayout = finder.findRequiredViewAsType(source, R.id.ll_copy, "field 'copyLayout'", LinearLayout.class);
            target.shareLayout = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'shareLayout'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Clearing every field and the target reference stops the unbinder from keeping the
            // holder's views reachable.
            target.resetLayout = null;
            target.infoImage = null;
            target.titleText = null;
            target.contentText = null;
            target.copyLayout = null;
            target.shareLayout = null;
            target = null;
        }
    }
}
