/*
 * Holds the six views of one card row. They are assigned by ButterKnife.bind in the constructor
 * using the matching layout ids, so they are set before CardAdapter writes text, listeners and
 * reset visibility into them.
 */
package io.branch.deviceid.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.branch.deviceid.R;

public class CardItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_reset)
    public LinearLayout resetLayout;
    @BindView(R.id.iv_info)
    public ImageView infoImage;
    @BindView(R.id.tv_title)
    public TextView titleText;
    @BindView(R.id.tv_id)
    public TextView contentText;
    @BindView(R.id.ll_copy)
    public LinearLayout copyLayout;
    @BindView(R.id.ll_share)
    public LinearLayout shareLayout;

    public CardItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
