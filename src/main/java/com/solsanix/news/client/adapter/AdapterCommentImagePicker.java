/*
 * Shows picked LocalMedia images in a RecyclerView, limited to maxCount. setImages copies the
 * given list and, while it holds fewer than maxCount items, appends a blank LocalMedia as a
 * trailing add slot and sets hasAddButton; getImages hands the list back without that slot. Each
 * holder binds either a picked image with its delete button visible or, at the last position while
 * the slot exists, the layout's initial drawable with the delete button hidden. Row clicks reach
 * the item click listener with the row's position, or -1 for the add slot.
 */
package com.solsanix.news.client.adapter;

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

public class AdapterCommentImagePicker extends RecyclerView.Adapter<AdapterCommentImagePicker.SelectedPicViewHolder> {
    private Context context;
    private boolean hasAddButton;
    private List<LocalMedia> images;
    OnItemChildClickListener itemChildClickListener;
    private OnRecyclerViewItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private int maxCount;

    public interface OnItemChildClickListener {
        void onButtonClicked(View view, int i);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int i);
    }

    public AdapterCommentImagePicker(Context context, List<LocalMedia> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public List<LocalMedia> getImages() {
        // When the add slot exists it is the last element, so subList drops it and the ArrayList
        // copy detaches the result from the adapter's list; without the slot the adapter's own
        // list is returned.
        if (this.hasAddButton) {
            List<LocalMedia> list = this.images;
            return new ArrayList<>(list.subList(0, list.size() - 1));
        }
        return this.images;
    }

    @Override
    public int getItemCount() {
        // Counts the add slot when present, so with maxCount 3 and two picked images the list
        // shows three cells.
        return this.images.size();
    }

    public void reFreshData(List<LocalMedia> images) {
        setImages(images);
    }

    public void setImages(List<LocalMedia> images) {
        // Copies the input so the add slot is never appended to the caller's list. getItemCount
        // here still counts only picked images: with maxCount 3, two images get a slot and three
        // images get none, three cells either way.
        this.images = new ArrayList<>(images);
        if (getItemCount() < this.maxCount) {
            this.images.add(new LocalMedia());
            this.hasAddButton = true;
        } else {
            this.hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(this.inflater.inflate(R.layout.list_item_comment_image, parent, false), this.itemChildClickListener);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView deleteView;
        private int position;
        private ImageView picView;
        private android.graphics.drawable.Drawable addSlotDrawable;

        public SelectedPicViewHolder(View itemView, OnItemChildClickListener onItemChildClickListener) {
            super(itemView);
            this.picView = (ImageView) itemView.findViewById(R.id.iv_img);
            // Captures the drawable the layout gives picView before any image load replaces it, so
            // a holder reused for the add slot can show it again.
            this.addSlotDrawable = this.picView.getDrawable();
            this.deleteView = (ImageView) itemView.findViewById(R.id.delete_img);
            this.deleteView.setOnClickListener(new DeleteButtonClickListener(this, AdapterCommentImagePicker.this));
        }

        public void bind(int position) {
            this.itemView.setOnClickListener(this);
            LocalMedia media = (LocalMedia) AdapterCommentImagePicker.this.images.get(position);
            // Every position holds a picked image except the last one while the add slot exists.
            if (!AdapterCommentImagePicker.this.hasAddButton || position != AdapterCommentImagePicker.this.getItemCount() - 1) {
                this.deleteView.setVisibility(View.VISIBLE);
                GlideUtil.loadCirlcle(AdapterCommentImagePicker.this.context, media.getPath(), this.picView, (int) R.drawable.ic_default_image, 5);
                this.position = position;
                return;
            }
            // the trailing "add" slot reports -1 as its position
            this.position = -1;
            this.picView.setImageDrawable(this.addSlotDrawable);
            this.deleteView.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // A click before setOnItemClickListener is ignored; the listener is read at click
            // time, so it may be set after holders exist.
            if (AdapterCommentImagePicker.this.itemClickListener != null) {
                AdapterCommentImagePicker.this.itemClickListener.onItemClick(v, this.position);
            }
        }
    }
}
