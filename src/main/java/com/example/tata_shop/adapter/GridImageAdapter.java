/*
 * Shows picked media in a RecyclerView grid and adds one extra "add" tile after the items while
 * fewer than selectMax are held. The item count and the view type both come from list.size().
 * Positions 0 to size-1 bind a LocalMedia with a Glide thumbnail, a delete icon and a video
 * duration. Position size binds the add tile, whose click calls openPicture(). delete() removes an
 * entry and sends RecyclerView notifications so the add tile comes back once the grid drops below
 * the limit. mItemClickListener must be set before any tile is tapped, because both click lambdas
 * call it directly.
 */
package com.example.tata_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.picture.OnItemLongClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频九宫格，未选满时末尾是添加格（视图类型 1），点击添加格回调 openPicture()
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add tile, which appears only at position list.size(). Every media item
     * gets TYPE_PICTURE.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * setList swaps in the caller's own instance, so after that call the caller and the adapter
     * share one list.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Limit on held items. Once list.size() reaches it, getItemCount drops the add tile.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    /**
     * Copies the entries of result into the adapter's own list, so later edits to result do not
     * reach the grid. Passing null makes addAll throw.
     */
    public GridImageAdapter(Context context, List<LocalMedia> result) {
        this.mInflater = LayoutInflater.from(context);
        this.list.addAll(result);
    }

    /**
     * Example with selectMax 9 and 9 items: before the call there are 9 tiles and no add tile.
     * delete(3) leaves 8 items, which equals selectMax-1. The removal notice and the insertion at
     * position 8 then match the new count of 9, and the range change rebinds tiles from 3 onward.
     */
    public void delete(int position) {
        // getAdapterPosition() returns NO_POSITION (-1) for a holder that is no longer bound, so a
        // late tap on such a holder is ignored here.
        if (position != RecyclerView.NO_POSITION && list.size() > position) {
            list.remove(position);
            notifyItemRemoved(position);
            if (list.size() == selectMax - 1) notifyItemInserted(list.size());
            notifyItemRangeChanged(position, list.size());
        }
    }

    /**
     * Only stores the value and sends no notification, so the grid reflects it only after the next
     * refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(ArrayList<LocalMedia> list) {
        this.list = list;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Unlike delete, this method sends no notification, so the caller must refresh the adapter
     * itself.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 items with limit 9 give 5 tiles, the last being the add tile. 9 items give
        // exactly 9 tiles.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // list.size() is one past the last item, so that position can only be the add tile.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout. onBindViewHolder decides how each tile looks.
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so the add tile must hide the delete icon and duration and clear
        // any long-click left over from a media tile.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.pic_picture_select_default);
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mItemClickListener.openPicture());
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        // The position is read at click time rather than captured at bind time, because earlier
        // deletions shift every later position.
        holder.mIvDel.setOnClickListener(v -> delete(holder.getAdapterPosition()));
        LocalMedia media = list.get(position);
        // The duration is visible only for video mime types. The text is still set for other
        // media, just hidden.
        holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
        holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        Glide.with(holder.itemView.getContext())
                .load(media.getPath())
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);
        holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        // With no long-click listener, passing null clears a handler left on a recycled holder.
        // Returning true consumes the long press.
        holder.itemView.setOnLongClickListener(mItemLongClickListener == null ? null : v -> {
            mItemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
            return true;
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
