/*
 * Lists saved plate numbers in a RecyclerView, with an optional header and footer view around the
 * plate rows. A tap marks a row as selected and reports its plate to the listener. A long press
 * opens a small shared popup anchored to that row, and a tap on the popup reports the long-pressed
 * item and its position. The footer row opens AddCarNumActivity. View types 0, 1 and 2 stand for
 * header, footer and plate row, and getItemViewType, onCreateViewHolder and onBindViewHolder must
 * agree on them.
 */
package com.garsafen.smartpark.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsafen.baselibrary.utils.DensityUtil;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.data.protocol.OffenCarListResp;
import com.garsafen.smartpark.ui.activity.AddCarNumActivity;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class MyExpandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OffenCarListResp> items = new ArrayList<>();
    private View headerView;
    private View footerView;
    /**
     * Adapter position of the highlighted row; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private Context context;
    private OnOptClickListener optClickListener = null;

    class ListHolder extends RecyclerView.ViewHolder {
        TextView plateText;
        public ListHolder(View itemView) {
            super(itemView);
            // Header and footer rows skip the lookup, so plateText stays null for them and only
            // type-2 holders may touch it.
            if (itemView == headerView)
                return;
            if (itemView == footerView)
                return;
            plateText = itemView.findViewById(R.id.tv_car_num);
        }
    }
    /**
     * One popup serves every row; each plate-row bind points its click handler at onPopupClick.
     */
    private EasyPopup popup =null;
    /**
     * Set on long press and read by onPopupClick, so the popup always reports the row most
     * recently long-pressed.
     */
    private int longPressPosition = -1;
    public MyExpandAdapter(Context context) {
        this.context = context;
        popup = EasyPopup.create().setContentView(context, R.layout.layout_car_num_pop)
                .setFocusAndOutsideEnable(true)
                .setWidth(DensityUtil.dp2px(context, 106f))
                .setHeight(DensityUtil.dp2px(context, 30f))
                .apply();
    }

    public void setItems(List<OffenCarListResp> list) {
        // The caller's list object itself is stored, so later changes to it show up on the next
        // rebind. A null list makes getItemCount throw.
        items = list;
        this.notifyDataSetChanged();
    }


    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer is assigned first, so getItemCount already includes it and the notified index
        // is the last row.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Header and footer checks come before the default, so with 3 plates and a footer the
        // count is 4 and position 3 is type 1.
        if (position == 0 && headerView != null) {
            return 0;
        }
        if (position == this.getItemCount() - 1 && footerView != null) {
            return 1;
        }
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (headerView != null && viewType == 0) {
            return new ListHolder(headerView);
        }
        if (footerView != null && viewType == 1) {
            return new ListHolder(footerView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.layout_car_number, viewGroup, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // Only plate rows get data and click handling; the else branch below wires the footer to
        // the add screen and leaves the header alone.
        if (getItemViewType(position) == 2) {
            if (headerView == null) {
                // selectedPosition is compared with the adapter position, so after onItemClick
                // triggers a full rebind exactly the tapped row reports selected.
                viewHolder.itemView.setSelected(selectedPosition == position);
                ((ListHolder) viewHolder).plateText.setText(items.get(position).getPlateNo());
                // The lambda captures the bind-time position, which stays correct because every
                // change here redraws the whole list.
                viewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
                // Returning true from the long-press handler consumes the event, so the short-tap
                // handler does not also run.
                viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(viewHolder, view));
                popup.getContentView().setOnClickListener(view -> onPopupClick(view));
            } else {
                ((ListHolder) viewHolder).plateText.setText(items.get(position-1).getPlateNo());
            }
        }else if(getItemViewType(position)!=0){
            viewHolder.itemView.setOnClickListener(view -> onAddClick(view));
        }


    }

    private void onItemClick(int position, View view) {
        selectedPosition = position;
        // Rebinding every row clears the old highlight and draws the new one.
        this.notifyDataSetChanged();
        if(optClickListener!=null)optClickListener.onItemSelected(items.get(position).getPlateNo());
    }
    private boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, View view){
        longPressPosition = viewHolder.getLayoutPosition();
        // The popup is placed against the row view with a vertical offset of -26 dp converted to
        // pixels.
        popup.showAtAnchorView(viewHolder.itemView, 3, 4, 0,
                DensityUtil.dp2px(context, -26f));
        return true;
    }
    private void onPopupClick(View view){
        popup.dismiss();
        if(optClickListener!=null)optClickListener.onPopupClick(items.get(longPressPosition),longPressPosition);
    }
    private void onAddClick(View view){
        context.startActivity(new Intent(context, AddCarNumActivity.class));
    }

    @Override
    public int getItemCount() {
        // Example: 5 plates, no header, with footer gives 6 rows.
        return items.size() + (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1);
    }

    public void setOnOptClickListener(OnOptClickListener listener){
        optClickListener = listener;
    }

    /**
     * Callback for the two user actions: a popup tap on a long-pressed item, and a plain tap that
     * selects a plate.
     */
    public interface OnOptClickListener{
        void onPopupClick(OffenCarListResp data,int position);
        void onItemSelected(String plateNo);
    }
}
