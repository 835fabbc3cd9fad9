package com.solsanix.news.client.about;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.image.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for picked images that adds an add tile at the end while fewer than
 * maxCount images are held. setImages copies the given list, appends an empty LocalMedia when room
 * remains and records this in isAddItemShown. getImages strips that tile again so callers see only
 * real images. Each holder shows either the add tile or a picture. Item taps report -1 for the
 * tile, and delete taps report the adapter position.
 */
public class AdapterImagePicker extends RecyclerView.Adapter<AdapterImagePicker.SelectedPicViewHolder> {
    /**
     * 用于缓存 Activity 中的图片地址列表
     */
    private List<LocalMedia> pictures;

    /**
     * 最大图片数，已选图片数量小于该值时在末尾显示“添加按钮”
     */
    private int maxCount;

    /**
     * 用来装载 item 视图的布局
     */
    private LayoutInflater inflater;

    /**
     * 由于需要再 ViewHolder 中初始化 Context，所以全局保存一份
     */
    private Context context;

    /**
     * +  图片是否在末位显示
     */
    private boolean isAddItemShown;

    /**
     * Read on each delete click rather than captured by the holder, so it can be set after holders
     * exist.
     */
    private OnItemChildClickListener itemChildClickListener;

    private OnRecyclerViewItemClickListener itemClickListener;

    public AdapterImagePicker(Context context, List<LocalMedia> pictures, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        // maxCount must be assigned before this call, because setImages compares the item count
        // against it.
        setImages(pictures);
    }

    /**
     * 获取当前已选择的图片地址列表
     *
     * @return pictures 返回 pictures
     */
    public List<LocalMedia> getImages() {
        // 判断是否显示添加按钮图片
        if (isAddItemShown) {
            // 去掉末尾的“添加按钮”项
            return new ArrayList<>(pictures.subList(0, pictures.size() - 1));
        } else {
            // With no add tile the adapter's own list is returned, not a copy, so changes to it
            // alter the adapter's data without notifying the adapter.
            return pictures;
        }
    }

    /**
     * 设置图片地址列表
     *
     * @param pictures 要设置的 pictures
     */
    public void setImages(List<LocalMedia> pictures) {
        // The copy keeps the caller's list unchanged when the tile is appended; a null list throws
        // here.
        this.pictures = new ArrayList<>(pictures);
        //  判断已选图片数量是否小于指定的最大数，如果是，则在末尾添加“添加按钮”（图片路径为空）
        if (getItemCount() < maxCount) {
            this.pictures.add(new LocalMedia());
            isAddItemShown = true;
        } else {
            // 如果已达图片最大数，则不显示"添加按钮"
            isAddItemShown = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false), itemChildClickListener);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }


    /**
     * 刷新数据
     */
    public void reFreshData(List<LocalMedia> newPictures) {
        setImages(newPictures);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.itemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);

    }

    public interface OnItemChildClickListener {
        void onButtonClicked(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * *@ImageView 图片占位符
         */
        private ImageView imageView;

        /**
         * *@ImageView deleteButton 删除按钮（右上角的叉叉）
         */
        private ImageView deleteButton;

        /**
         * *@int position 当前 item 在列表中的位置，“添加按钮”为 -1
         */
        private int position;


        public SelectedPicViewHolder(View itemView, OnItemChildClickListener onItemChildClickListener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_img);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onButtonClicked(v, getAdapterPosition());
                    }
                }
            });
        }


        public void bind(int position) {
            // The listener is set again on every bind, and the holder handles the tap itself using
            // the position saved below.
            itemView.setOnClickListener(this);
            LocalMedia image = pictures.get(position);
            // Only the final slot can be the add tile, and only while isAddItemShown is true;
            // otherwise every slot is a real picture.
            if (isAddItemShown && position == getItemCount() - 1) {
                // 当位置为最后一张，且 “添加按钮” 允许显示时，则显示为“添加按钮”的样式
                imageView.setImageResource(R.drawable.selector_image_add);
                this.position = -1;
                // 将删除按钮隐藏
                deleteButton.setVisibility(View.GONE);
            } else {
                Log.d("Luban", "adapter压缩完成并更新 UI，共 ${newMediaList.size} 张" + image.getPath());
                // The delete button is made visible again because a recycled holder may have
                // hidden it while it showed the add tile.
                deleteButton.setVisibility(View.VISIBLE);
                GlideUtil.loadCirlcle(context, image.getPath(), imageView, R.drawable.ic_default_image, 5);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Passes the position saved at bind time, so the add tile reports -1 and each
                // picture reports its index.
                itemClickListener.onItemClick(v, position);
            }
        }
    }


}
