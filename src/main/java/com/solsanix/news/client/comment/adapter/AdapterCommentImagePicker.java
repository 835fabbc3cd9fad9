/*
 * Shows the images chosen for a comment in a RecyclerView, plus a trailing "add" slot while fewer
 * than maxCount images are chosen. setImages and reFreshData copy the given list and append an
 * empty LocalMedia as that slot, recording it in hasAddItem, and getImages strips it again. Each
 * holder binds either the slot (layout's own drawable, no delete button, position -1) or a real
 * image loaded through GlideUtil. Tapping an item reports its bound position to the item listener,
 * and tapping delete reports the adapter position to the child listener.
 */
package com.solsanix.news.client.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.image.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ： 评论图片 ， 展示在待评论的内容里面
 */
public class AdapterCommentImagePicker extends RecyclerView.Adapter<AdapterCommentImagePicker.SelectedPicViewHolder> {
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int paramInt);
    }
    public interface OnItemChildClickListener {
        void onButtonClicked(View view, int paramInt);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<LocalMedia> images;
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnItemChildClickListener childClickListener;


    private boolean hasAddItem;
    private int maxCount;


    //有一个最大图片数量的变量
    public AdapterCommentImagePicker(Context context, List<LocalMedia> images , int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        setImages(images);
    }

    /**
     * With the add slot present this returns a new list without it; otherwise it returns the
     * adapter's own list, so changes to the result change the adapter.
     */
    public List<LocalMedia> getImages() {
        if (this.hasAddItem)
            return new ArrayList( this.images.subList(0, this.images.size() - 1));
        return this.images;
    }

    /**
     * Counts the add slot too, so it is one more than the number of real images while hasAddItem
     * is true.
     */
    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public void reFreshData(List<LocalMedia> list) {
        setImages(list);
    }

    public void setImages(List<LocalMedia> images) {
        this.images = new ArrayList(images);
        // At this point images holds only the copied real images, so the count is the real one:
        // with maxCount 3, two images give three items (the last one is the slot), while three
        // images give no slot.
        if (getItemCount() < this.maxCount) {
            this.images.add(new LocalMedia());
            this.hasAddItem = true;
        } else {
            this.hasAddItem = false;
        }


        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener paramOnItemChildClickListener) {
        this.childClickListener = paramOnItemChildClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener paramOnRecyclerViewItemClickListener) {
        this.itemClickListener = paramOnRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder( SelectedPicViewHolder holder, int pos) {
        holder.bind(pos);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_comment_image, paramViewGroup, false), this.childClickListener);
    }

    public class SelectedPicViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private int position;

        //图片
        private ImageView picImage;
        private ImageView deleteImage;
        private android.graphics.drawable.Drawable addSlotDrawable;

        public SelectedPicViewHolder(final View item, AdapterCommentImagePicker.OnItemChildClickListener listener) {
            super(item);
            //图片框
            this.picImage = item.findViewById(R.id.iv_img);
            // Saved before any bind loads an image into this view, so a recycled holder can show
            // the layout's original add picture again.
            this.addSlotDrawable = this.picImage.getDrawable();
            //删除按钮
            this.deleteImage = item.findViewById(R.id.delete_img);
            // Reads the adapter's listener field when clicked, so a listener set after the holder
            // was created is still used.
            this.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    if (childClickListener != null)
                        childClickListener.onButtonClicked(paramView, SelectedPicViewHolder.this.getAdapterPosition());
                }
            });
        }

        public void bind(int paramInt) {
            this.itemView.setOnClickListener(this);
            // For the add slot this is the empty placeholder, and it is read before the slot
            // check.
            LocalMedia localMedia = (LocalMedia) images.get(paramInt);
            if ((hasAddItem) && (paramInt == getItemCount() - 1)) {
                // -1 tells the item click listener that the add slot was tapped rather than an
                // image.
                this.position = -1;
                this.picImage.setImageDrawable(this.addSlotDrawable);
                this.deleteImage.setVisibility(View.GONE);
                return;
            }
            // Needed because a recycled holder may have hidden this button while it showed the add
            // slot.
            this.deleteImage.setVisibility(View.VISIBLE);

            //加载图
            GlideUtil.loadCirlcle(AdapterCommentImagePicker.this.context,
                    localMedia.getPath(),
                    picImage , R.drawable.ic_default_image, 5);

            this.position = paramInt;
        }

        @Override
        public void onClick(View paramView) {
            // Passes the position stored by bind, which is -1 for the add slot.
            if (AdapterCommentImagePicker.this.itemClickListener != null)
                AdapterCommentImagePicker.this.itemClickListener.onItemClick(paramView, this.position);
        }
    }
}
