/*
 * Backs a RecyclerView of picked images and appends one empty LocalMedia as an add-button tile
 * while fewer than maxCount images are held. setImages copies the given list, adds that
 * placeholder when there is room and records it in addButtonShown, so getItemCount and getImages
 * both take the extra tile into account. Each view holder stores its position in bind, or -1 for
 * the add tile. It hands that number to the item listener on a row click, or to the child listener
 * when its delete icon is tapped.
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

public class AdapterImagePicker extends RecyclerView.Adapter<AdapterImagePicker.SelectedPicViewHolder> {

	public interface OnItemChildClickListener{
		void onButtonClicked(View view, int position);
	}

	private List<LocalMedia> images;
	private LayoutInflater inflater;
	private int maxCount;
	/**
	 * True while the last entry of images is the placeholder tile rather than a picked image.
	 */
	private boolean addButtonShown;
	private Context context;
	OnItemChildClickListener childClickListener;//删除按钮的监听
	private OnRecyclerViewItemClickListener itemClickListener;


	public AdapterImagePicker(Context c, List<LocalMedia> selectedImages, int maxCount) {
		context = c;
		this.maxCount =maxCount;
		inflater = LayoutInflater.from(context);
		setImages(selectedImages);
	}

	public List<LocalMedia> getImages() {
		if (addButtonShown){
			// Drops the trailing placeholder and returns a new list; e.g. 2 picked images with
			// maxCount 9 give images of size 3 and a returned list of 2.
			return new ArrayList<>(images.subList(0,images.size()-1));
		}else {
			return images;
		}
	}



	@Override
	public int getItemCount() {
		return images.size();
	}

	public void reFreshData(List<LocalMedia> data){
		setImages(data);
	}
	public void setImages(List<LocalMedia> selectedImages) {
		// Copies the input so the placeholder is never added to the caller's list; at this point
		// getItemCount still counts only the picked images.
		images = new ArrayList<>(selectedImages);
		// With maxCount 3, three images get no add tile, while two images get one and a count of
		// 3.
		if (getItemCount() < maxCount){
			images.add(new LocalMedia());
            addButtonShown = true;
		}else {
            addButtonShown = false;
        }
		notifyDataSetChanged();
	}
	public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener){
		this.childClickListener = onItemChildClickListener;
	}
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //接口---回调
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

	@Override
	public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = inflater.inflate(R.layout.list_item_image, parent, false);
		return new SelectedPicViewHolder(view,childClickListener);
	}

	public class SelectedPicViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		private int position;
		private ImageView image;
		private ImageView deleteButton;

		public SelectedPicViewHolder(View itemView, OnItemChildClickListener childClickListener) {
			super(itemView);
			image = (ImageView)itemView.findViewById(R.id.iv_img);
			deleteButton = (ImageView)itemView.findViewById(R.id.delete_img);

			//删除按钮接口回调
			deleteButton.setOnClickListener(new DeleteClickListener(this,AdapterImagePicker.this));
		}

		public void bind(int position) {
			//设置条目点击事件
			itemView.setOnClickListener(this);

			LocalMedia img = images.get(position);
			// Only the last row can be the add tile, and only when one was appended.
			if (addButtonShown && position == getItemCount() - 1) {
				image.setImageResource(R.drawable.selector_image_add);
				// -1 lets click listeners tell the add tile apart from a real image index.
				this.position = -1;
				deleteButton.setVisibility(View.GONE);
			} else {
				deleteButton.setVisibility(View.VISIBLE);
				GlideUtil.loadCirlcle(context, img.getPath(),image,
						R.drawable.ic_default_image,
						5);
				this.position = position;
			}
		}

		@Override
		public void onClick(View view) {
			//点击条目
			if (itemClickListener != null){
				itemClickListener.onItemClick(view,position);
			}
		}
	}

	class DeleteClickListener implements View.OnClickListener{

		SelectedPicViewHolder holder;
		AdapterImagePicker adapter;
		public DeleteClickListener(SelectedPicViewHolder holder, AdapterImagePicker adapter){
			this.holder = holder;
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			if(null != childClickListener){
				// Reads the holder's position at click time, so it matches the latest bind; the
				// add tile hides its delete icon, so that icon cannot be tapped there.
				childClickListener.onButtonClicked(v,holder.position);
			}
		}
	}

}
