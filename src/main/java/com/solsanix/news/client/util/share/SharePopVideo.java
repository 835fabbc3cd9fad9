/*
 * Shows the share grid as an XPopup BottomPopupView sheet instead of a PopupWindow. The
 * constructor only keeps the context and listener; the grid is wired up in onCreate, which the
 * library calls once the layout from getImplLayoutId is inflated, by creating the adapter from
 * buildChannelList and binding it to that layout's GridView. Channels come from getSharePlatform
 * in order, each SHARE_MEDIA value mapped to a label id and an icon id. A cell tap passes the
 * ModelShareChannel to the listener, if set, and dismisses; a tap on the outer layout only
 * dismisses, and the sheet's height is capped at 85% of the screen.
 */
package com.solsanix.news.client.util.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SharePopVideo extends BottomPopupView implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Stays null until onCreate runs; only onCreate sets it and binds it to the grid.
	 */
	private AdapterGridViewShareChannel adapter;
	private OnItemClickListener listener;
	/**
	 * The construction context, used in onCreate to build the adapter and its inflater.
	 */
	Context mContext;


	/**
	 * No views exist yet at construction, so all view lookups and the adapter wait for onCreate.
	 */
	public SharePopVideo(Context context, OnItemClickListener listener) {
		super(context);
		this.mContext = context;
		this.listener = listener;
	}


	/**
	 * Holds the label string id and icon drawable id for one cell, together with the SHARE_MEDIA
	 * value sent to the listener.
	 */
	public static class ModelShareChannel {

		private int nameResId;
		private int drawableResId;
		private SHARE_MEDIA media;

		public ModelShareChannel(int name, int drawable, SHARE_MEDIA media) {
			setNameResId(name);
			setDrawableResId(drawable);
			setMedia(media);
		}

		public int getDrawableResId() {
			return drawableResId;
		}

		public SHARE_MEDIA getMedia() {
			return media;
		}

		public int getNameResId() {
			return nameResId;
		}

		public void setDrawableResId(int drawable) {
			this.drawableResId = drawable;
		}

		public void setMedia(SHARE_MEDIA media) {
			this.media = media;
		}

		public void setNameResId(int name) {
			this.nameResId = name;
		}

	}

	/**
	 * Backs the grid with a copied list of channels and binds each row's icon and label from its
	 * ModelShareChannel.
	 */
	public static class AdapterGridViewShareChannel extends BaseAdapter {

		private List<ModelShareChannel> items;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * Delegates with null, which setItemList turns into an empty list, so the adapter starts
		 * with zero items.
		 */
		public AdapterGridViewShareChannel(Context context) {
			this(context, null);
		}

		public AdapterGridViewShareChannel(Context context,
										   List<ModelShareChannel> items) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			setItemList(items);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public ModelShareChannel getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they shift whenever the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A holder is tagged onto each newly inflated row, and recycled rows reuse it, so each
			// row view looks up its icon and label views only once; the item layout must contain
			// both ids.
			ChannelViewHolder holder = new ChannelViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.umeng_socialize_shareboard_item, parent,
						false);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.umeng_socialize_shareboard_image);
				holder.labelView = (TextView) convertView
						.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
				convertView.setTag(holder);
			} else {
				holder = (ChannelViewHolder) convertView.getTag();
			}

			ModelShareChannel channel = getItem(position);
			holder.iconView.setImageResource(channel.getDrawableResId());
			// The int passed here is loaded as a string resource, not shown as a number.
			holder.labelView.setText(channel.getNameResId());

			return convertView;
		}

		/**
		 * Copies the input, so the grid does not see later edits to the caller's list; null means
		 * no items.
		 */
		public void setItemList(List<ModelShareChannel> items) {
			if (items != null) {
				this.items = new ArrayList<>(items);
			} else {
				this.items = new ArrayList<>();
			}
			notifyDataSetChanged();
		}

		static class ChannelViewHolder {
			ImageView iconView;
			TextView labelView;
		}

	}

    /**
     * Maps each platform from getSharePlatform, in order, to a cell and drops any without a case.
     * The current seven all match, giving WEIXIN_CIRCLE, SINA, QQ, QZONE, WEIXIN, GENERIC as
     * "more", then LINE as download.
     */
    private List<ModelShareChannel> buildChannelList() {
        List<ModelShareChannel> items = new ArrayList<>();
        for (SHARE_MEDIA media : getSharePlatform()) {
            ModelShareChannel mc = null;
            switch (media) {
                case WEIXIN_CIRCLE:
                    mc = new ModelShareChannel(R.string.wei_xin_circle,
                            R.drawable.umeng_socialize_wxcircle, media);
                    break;
                case SINA:
                    mc = new ModelShareChannel(R.string.sina_wei_bo,
                            R.drawable.umeng_socialize_sina_on, media);
                    break;
                case QQ:
                    mc = new ModelShareChannel(R.string.qq,
                            R.drawable.umeng_socialize_qq_on, media);
                    break;
                case QZONE:
                    mc = new ModelShareChannel(R.string.qq_zone,
                            R.drawable.umeng_socialize_qzone_on, media);
                    break;
                case WEIXIN:
                    mc = new ModelShareChannel(R.string.wei_xin,
                            R.drawable.umeng_socialize_wechat, media);
                    break;
                case RENREN:
                    mc = new ModelShareChannel(R.string.ren_ren,
                            R.drawable.umeng_socialize_renren_on, media);
                    break;
                case LINE:
                    mc = new ModelShareChannel(R.string.download,
                            R.drawable.download_pic, media);
                    break;
                case GENERIC:
                    mc = new ModelShareChannel(R.string.more,
                            R.drawable.umeng_socialize_more, media);
                    break;
                default:
                    break;
            }

            if (mc != null) {
                items.add(mc);
            }
        }
        return items;
    }

	public interface OnItemClickListener {
		public void OnItemClick(ModelShareChannel mc);
	}

	/**
	 * Lists which targets appear and in what order; onCreate reaches it through buildChannelList.
	 */
	public List<SHARE_MEDIA> getSharePlatform() {
		List<SHARE_MEDIA> mediaList = new ArrayList<SHARE_MEDIA>();
		mediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		mediaList.add(SHARE_MEDIA.SINA);
		mediaList.add(SHARE_MEDIA.QQ);
		mediaList.add(SHARE_MEDIA.QZONE);
		mediaList.add(SHARE_MEDIA.WEIXIN);
		mediaList.add(SHARE_MEDIA.GENERIC);
		mediaList.add(SHARE_MEDIA.LINE);
		return mediaList;
	}


	@Override
	protected void onCreate() {
		super.onCreate();

		adapter = new AdapterGridViewShareChannel(mContext, buildChannelList());
		ArrayList<String> data = new ArrayList<>();
		for(int i = 0;i<30;i++){
			data.add("");
		}
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View pop = inflater.inflate(R.layout.popwindow_share,null);
		// findViewById searches this popup's own view tree, built from popwindow_share_0, so that
		// layout must have a GridView with id GridView and a RelativeLayout with id layout, or the
		// calls below throw.
		GridView mGVShareItem = (GridView) findViewById(R.id.GridView);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout);
		// A tap on the outer layout closes the sheet, while the grid handles its own item taps.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		mGVShareItem.setAdapter(adapter);
		mGVShareItem.setOnItemClickListener(this);


	}

	/**
	 * The position is resolved through the adapter to a ModelShareChannel, which reaches the
	 * listener before the sheet is dismissed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

		if (listener != null) {
			ModelShareChannel mc = (ModelShareChannel) parent
					.getItemAtPosition(position);
			listener.OnItemClick(mc);
		}
		dismiss();
	}

	@Override
	protected int getImplLayoutId() {
		// The layout the library inflates into the bottom sheet; onCreate looks up its views by
		// id.
		return R.layout.popwindow_share_0;
	}
	@Override
	protected int getMaxHeight() {
		// Caps the sheet at 85% of the value ScreenUtils.getScreenHeight returns, with the cast
		// dropping the fraction: 2000 gives 1700, and 1921 gives 1632.85, so 1632.
		return (int) (ScreenUtils.getScreenHeight(getContext()) * .85f);
	}

	/**
	 * Closes the sheet on any click delivered to this listener.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
