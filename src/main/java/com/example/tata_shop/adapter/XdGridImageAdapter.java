/*
 * Shows a grid of picked media thumbnails followed by one extra add cell whenever fewer than
 * selectMax items are held, and that cell runs the add-picture callback. The item count and each
 * view type derive from the list size: positions 0 to size-1 are pictures and position size is the
 * add cell. Every cell shows a "count/max" label. Picture cells load a cut, compressed or original
 * path with Glide, mark position 0 as the cover, and remove their item when the delete icon is
 * tapped. A removal redraws the grid and posts an EventBus event. setList keeps the caller's list
 * itself rather than a copy, so edits on either side show on both.
 */
package com.example.tata_shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tata_shop.R;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.adapter.picture.OnItemClickListener;
import com.example.tata_shop.adapter.picture.OnItemLongClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class XdGridImageAdapter extends RecyclerView.Adapter<XdGridImageAdapter.ViewHolder> {
    /**
     * Log tag for the path and file-size messages written while binding picture cells.
     */
    public static final String TAG = "PictureSelector";
    /**
     * View type that getItemViewType returns for the trailing add cell, while TYPE_PICTURE marks
     * every other cell. Both types inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * Media in display order, where index i is shown at adapter position i.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Picture cap that defaults to 9. Once the list reaches it, getItemCount drops the add cell.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private int addPicRes = 0;

    /**
     * Visibility given to the delete icon of each picture cell on bind. The add cell always hides
     * its icon.
     */
    private int deleteVisible = View.VISIBLE;


    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * Takes a View visibility constant. Cells that are already bound keep the old value until they
     * are bound again.
     */
    public void setItemDeleteVisible(int visible) {
        this.deleteVisible = visible;
    }


    /**
     * Run when the count area (rlNum) of the add cell is tapped, not the whole cell.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public XdGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Also stores addPicRes; the two-argument form leaves it at 0.
     */
    public XdGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, int addPicRes) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.addPicRes = addPicRes;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Ignores NO_POSITION and any index at or past the end. Any other failure is caught and
     * printed, so it does not propagate.
     */
    public void delete(int myposition) {
        try {
            if (myposition != RecyclerView.NO_POSITION && list.size() > myposition) {
                list.remove(myposition);
                notifyItemRemoved(myposition);
                // At the cap there was no add cell; it comes back as the last cell.
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // Worked example with cap 9 and 5 pictures: deleting index 1 leaves 4 items, so
                // positions 1 to 4 rebind, the last being the add cell, whose label then reads
                // 4/9.
                notifyItemRangeChanged(myposition, list.size());/**更新从myposition开始，包括myposition在内的第 list.size() 条数据*/
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no notification, so a grid that is already shown keeps its cells until it is
     * refreshed.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Sends no notification here, so the grid shows the new list only after the caller triggers a
     * refresh.
     */
    public void setList(ArrayList<LocalMedia> list) {
        this.list = list;
    }

    public ArrayList<LocalMedia> getData() {
        // Returns a new empty list in place of null, otherwise the live list, so edits to the
        // result change the adapter's data.
        return list == null ? new ArrayList<LocalMedia>() : list;
    }

    /**
     * Unlike delete, this only edits the list and sends no notification, so the caller must
     * refresh the grid.
     */
    public void remove(int position) {
        /**
         * 这里必须要先做判空，因为每次回到你的Acitivity都会调用AdapterPictrue.setList(imgList);
         这个方法，都会new ArrayList 重新赋值，所以在做删除后再onActivityResult返回时已经处理过删除单个item的时候
         会造成已经删除过了，再去重新赋值后再删除一次的情况，造成数组越界崩溃。
          所以我们每次做删除时候，判空一下，做Null不操作移除集合操作就不会崩溃了。
         */
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Worked example with cap 9: 3 items give 4 cells (3 pictures plus the add cell), while 9
        // items give exactly 9 cells and no add cell.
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
        View view = mInflater.inflate(R.layout.gv_filter_image_two_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 判断是否显示加号按钮
     */
    private boolean isShowAddItem(int position) {
        // The ternary yields list.size() in both cases. At the cap, getItemCount stops at size-1,
        // so no position equals size and no add cell appears.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;/** 因为是从 0 开始的，所以 position 就表示索引，当位置是最后一个时就显示加号*/
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ivFirst;
        ImageView mIvDel;
        TextView tvNum;
        RelativeLayout rlNum;//显示图片数量的背景
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ivFirst = view.findViewById(R.id.ivFirst);
            mIvDel = view.findViewById(R.id.iv_del);
            rlNum = view.findViewById(R.id.rlNum);
            tvNum = view.findViewById(R.id.tvNum);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (list.size() == 0) {
            // The label is set before branching, so both cell types carry it. The zero and
            // non-zero forms give the same text, e.g. 3 items under cap 9 read "3/9".
            holder.tvNum.setText("0" + "/" + getSelectMax());
        } else {
            holder.tvNum.setText(list.size() + "/" + getSelectMax());
        }
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.rlNum.setVisibility(View.VISIBLE);
            if (list.size() == 0) {
                holder.tvNum.setText("0" + "/" + getSelectMax());
            } else {
                holder.tvNum.setText(list.size() + "/" + getSelectMax());
            }
            holder.rlNum.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the icon's space reserved in the add cell.
            holder.mIvDel.setVisibility(View.INVISIBLE);

        } else {
            // Each bind sets the cover mark both ways because holders are recycled between
            // positions.
            if (position == 0) {
                holder.ivFirst.setVisibility(View.VISIBLE);//封面
            } else {
                holder.ivFirst.setVisibility(View.GONE);//封面
            }
            // 显示删除按钮
            holder.mIvDel.setVisibility(deleteVisible);
            // 点击删除按钮删除图片与数据
            holder.mIvDel.setOnClickListener(v -> {
                // 这里有时会返回-1的情况，注意过滤
                int position1 = holder.getAdapterPosition();
                //为了避免删除的时候出现数组角标越界的错误，所以要加一个判断
                if (position1 != RecyclerView.NO_POSITION && list.size() > position1) {
                    // The position is read at tap time rather than taken from the bind, so a tap
                    // after earlier removals still hits the item now shown in this cell.
                    list.remove(position1);
                    // Updates this cell's label at once. The other cells get theirs from the
                    // rebinds triggered below.
                    if (list.size() == 0) {
                        holder.tvNum.setText("0" + "/" + getSelectMax());
                    } else {
                        holder.tvNum.setText(list.size() + "/" + getSelectMax());
                    }
                    //更新删除的数据
                    notifyItemRemoved(position1);
                    //这里是从更新开始的地方到集合最后的数量
                    notifyItemRangeChanged(position1, list.size());
                    //通知图片已被删除
                    EventBus.getDefault().post(new MyEvent("删除照片了"));
                    // Rebinds every cell so that each count label, cover mark and the add cell
                    // match the new size.
                    notifyDataSetChanged();
                }
            });

            // Picture cells exist only at positions below list.size(), so this index is in range.
            LocalMedia media = list.get(position);
            // Returns after the delete listener is set but before the image load and the click
            // listeners are set.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            String path = "";
            // Worked example: an item that is both cut and compressed skips this branch and takes
            // the next one, so the compressed path wins. A cut-only item uses the cut path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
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
                // length()/1024 is integer division, so a 1500-byte file logs "1k", and a file
                // that does not exist has length 0 and logs "0k".
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }

            //加载图片：占位图，磁盘缓存策略全部
            Glide.with(holder.itemView.getContext())
                    .load(path)
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImg);

            // Listeners are attached only if they were set before this bind, so a listener set
            // later reaches only cells bound after it.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // This may be RecyclerView.NO_POSITION (-1), and the listener receives it as
                    // is.
                    int adapterPosition = holder.getAdapterPosition();
                    // 点击回调出去
                    mItemClickListener.onItemClick(v, adapterPosition);

                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    //长按回调出去
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
