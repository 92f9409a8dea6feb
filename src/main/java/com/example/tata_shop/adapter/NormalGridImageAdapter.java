/*
 * Shows picked media in a grid followed by one extra add tile, and the tile appears only while
 * fewer than selectMax items are held. getItemCount adds that slot, and isShowAddItem gives it the
 * index just past the last item. onBindViewHolder draws the tile with addPicRes or a default image
 * and sends its tap to onAddPicClickListener. Every other cell loads the cropped, compressed or
 * original path through Glide and wires a delete button and the optional click and long-click
 * listeners. setList and getData share one list object with the caller, so removals made here are
 * seen by the caller too.
 */
package com.example.tata_shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.picture.OnItemClickListener;
import com.example.tata_shop.adapter.picture.OnItemLongClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * @描述: 需要 Glide 图片加载框架
 */

public class NormalGridImageAdapter extends RecyclerView.Adapter<NormalGridImageAdapter.ViewHolder> {
    /**
     * getItemViewType returns one of these two values, but onCreateViewHolder inflates the same
     * layout for both, so only binding tells them apart.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * With the default 9, a list of 9 gives getItemCount 9 and no add tile; a list of 8 gives 9
     * cells, the last being the add tile.
     */
    private int selectMax = 9;
    public static final String TAG = "PictureSelector";

    /**
     * 删除按钮显示
     */
    private int deleteVisible = View.VISIBLE;


    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;


    /**
     * 0 means no custom image, and onBindViewHolder then uses the default add-tile drawable.
     */
    private int addPicRes = 0;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public NormalGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;

    }

    public NormalGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, int addPicRes) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.addPicRes = addPicRes;

    }


    /**
     * 设置删除按钮显示
     *
     * @param visible
     */
    public void setItemDeleteVisible(int visible) {
        // Read only in onBindViewHolder, so cells already on screen keep their old delete-button
        // visibility until they are bound again.
        this.deleteVisible = visible;
    }

    /**
     * 删除图片
     *
     * @param position
     */
    public void delete(int position) {
        try {
            // Skips the call when the holder has no position yet or the index is past the end, so
            // a stale position changes nothing.
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Example with selectMax 9: removing from 9 items leaves 8, and getItemCount
                // becomes 8 + 1 = 9. RecyclerView counted only 8 after the removal, so the add
                // tile is announced as inserted at index 8.
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // Rebinds every cell from the removed index onward so that each cell's stored
                // position matches the shifted list.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so callers never see a failure.
            e.printStackTrace();
        }
    }

    /**
     * Does not notify RecyclerView; the new limit takes effect when the adapter is next asked for
     * its count.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(ArrayList<LocalMedia> list) {
        // Must not be null, because getItemCount and isShowAddItem call list.size() without a
        // check; no refresh is triggered.
        this.list = list;
    }

    public ArrayList<LocalMedia> getData() {
        // Callers always get a list, never null.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        // Unlike delete, this sends no notification, so the caller must refresh the adapter
        // itself.
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with a limit of 9 give 4 cells, the fourth being the add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 创建ViewHolder
     */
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


    private boolean isShowAddItem(int position) {
        // The add tile sits right after the last media item: with 3 items, position 3 is the tile.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(addPicRes == 0 ? R.mipmap.pic_picture_select_default : addPicRes);
            // The listener passed to the constructor is called without a null check, so it must be
            // supplied whenever the add tile can show.
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the tile's layout the same size as a media cell.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(deleteVisible);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at tap time rather than taken from position, because
                // earlier removals can have shifted this cell.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Same steps as delete: the add tile is re-announced when the list drops from
                    // full to one below the limit.
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    notifyItemRangeChanged(index, list.size());
                }
            });

            // position is always below list.size() here, since the only slot at or past the end is
            // the add tile.
            LocalMedia media = list.get(position);
            // With null media or an empty path, nothing is set, so the recycled cell keeps the
            // image and listeners from its previous bind.
            if (media != null && !TextUtils.isEmpty(media.getPath())) {

                String path = "";
                // A cropped, uncompressed item uses the cut path; any compressed item uses the
                // compress path; otherwise the original path is loaded.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                Log.i(TAG, "原图地址::" + media.getPath());

                if (media.isCut()) {
                    Log.i(TAG, "裁剪地址::" + media.getCutPath());
                }
                if (media.isCompressed()) {
                    Log.i(TAG, "压缩地址::" + media.getCompressPath());
                    // Integer division rounds down to whole kilobytes, and File.length gives 0 for
                    // a file that does not exist.
                    Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
                }

                // 以裁剪或压缩后的图片为准加载预览
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
                //itemView 的点击事件
                if (mItemClickListener != null) {
                    // The listeners are attached only if they were set before this bind, and the
                    // position is read when the tap happens.
                    holder.itemView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(v, adapterPosition);
                    });
                }
                if (mItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                        // Returning true consumes the long press, so no click event follows it.
                        return true;
                    });
                }
            }
        }
    }

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
