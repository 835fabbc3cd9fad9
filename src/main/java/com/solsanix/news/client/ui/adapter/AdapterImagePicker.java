/*
 * Backs a RecyclerView of picked images. It keeps its own copy of the picks and, while there are
 * fewer than maxCount, one extra empty LocalMedia at the end that is drawn as an add button.
 * setImages rebuilds the list and the hasAddButton flag, and getImages hands back the picks
 * without the button. A click passes the listener the item's position, or -1 for the button.
 */
package com.solsanix.news.client.ui.adapter;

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

public class AdapterImagePicker extends RecyclerView.Adapter<AdapterImagePicker.SelectedPicViewHolder> {

    private Context context;
    private List<LocalMedia> images;
    private LayoutInflater inflater;
    private int maxCount;
    private boolean hasAddButton;

    public AdapterImagePicker(Context context, List<LocalMedia> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    /**
     * With the button present, a new list without its last entry is returned. Otherwise the
     * internal list itself is returned, so changes to it reach the adapter.
     */
    public List<LocalMedia> getImages() {
        if (hasAddButton) {
            return new ArrayList<>(images.subList(0, images.size() - 1));
        }
        return images;
    }

    /**
     * Includes the add button: maxCount 9 with 3 picks gives 4.
     */
    public int getItemCount() {
        return images.size();
    }

    public void setImages(List<LocalMedia> images) {
        // The copy keeps the placeholder out of the caller's list. The size is checked before
        // adding, so with 9 picks and maxCount 9 no button is added.
        this.images = new ArrayList<>(images);
        // 添加一个空对象作为添加按钮
        if (getItemCount() < maxCount) {
            this.images.add(new LocalMedia());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;

    }

    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
        }

        /**
         * Value passed to the listener on click; bind sets it for each bound position.
         */
        private int position;

        public void bind(int position) {
            itemView.setOnClickListener(this);
            LocalMedia item = images.get(position);
            // The last slot is the button only while hasAddButton is set; clicking it reports -1
            // rather than a position.
            if (hasAddButton && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.selector_image_add);
                this.position = -1;
            } else {
                GlideUtil.loadImg(context, item.getPath(), image);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
