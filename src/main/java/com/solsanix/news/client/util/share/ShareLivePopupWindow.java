/*
 * Shows a full-width share sheet as a PopupWindow whose grid has one cell per share target. The
 * constructor builds the cells through buildChannelList, which walks getSharePlatform in order and
 * turns each SHARE_MEDIA value into a ModelShareChannel holding a label string id and an icon
 * drawable id; the adapter copies that list and draws it. A tap on a cell passes the matching
 * ModelShareChannel to the caller's OnItemClickListener and then dismisses, while a tap elsewhere
 * on the content view only dismisses. The popup does no sharing itself; the caller decides what
 * each media value means.
 */
package com.solsanix.news.client.util.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup is its own grid item listener and content-view click listener, so both ways of closing
 * it are handled in this class.
 */
public class ShareLivePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

	private LayoutInflater inflater;
	private AdapterGridViewShareChannel adapter;
	/**
	 * Receives the chosen channel; it may be null, and then a cell tap only closes the popup.
	 */
	private OnItemClickListener listener;

	/**
	 * The adapter is built before the layout is inflated, so getSharePlatform runs during
	 * construction, and an override of it in a subclass would run before that subclass's fields
	 * are set.
	 */
	@SuppressLint("InflateParams")
	public ShareLivePopupWindow(Context context, OnItemClickListener listener) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		adapter = new AdapterGridViewShareChannel(context, buildChannelList());
		this.listener = listener;


		// Inflated with a null parent because the PopupWindow hosts the view; the layout must
		// contain a GridView with id GridView, or the calls on the grid below throw.
		View pop = inflater.inflate(R.layout.popwindow_share, null);
		GridView mGVShareItem = (GridView) pop.findViewById(R.id.GridView);
		// 点击空白处关闭
		pop.setOnClickListener(this);


		mGVShareItem.setAdapter(adapter);
		mGVShareItem.setOnItemClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(pop);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background, together with setFocusable(true), lets PopupWindow handle outside
		// touches and the back key on older Android versions, so the sheet can close without a
		// cell tap.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true); // 激活点击
	}

	/**
	 * Pairs a label string resource id and an icon drawable resource id with the SHARE_MEDIA value
	 * that the listener receives.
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

	public static class AdapterGridViewShareChannel extends BaseAdapter {

		private List<ModelShareChannel> items;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * Starts empty, since setItemList turns null into a new empty list, so getCount returns 0
		 * instead of throwing.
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
			// The position doubles as the id, so ids follow list order and change when the list is
			// replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// On first inflation the holder is stored in the row's tag; a recycled row reuses that
			// tagged holder, so each row view runs findViewById only once. If the item layout
			// lacks either id, a holder field stays null and binding throws.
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
			// setText(int) treats the value as a string resource id, so nameResId must be a string
			// id, not a number to show.
			holder.labelView.setText(channel.getNameResId());

			return convertView;
		}

		/**
		 * Copies the given list, so later changes to the caller's list do not reach the grid; null
		 * becomes an empty list, and notifyDataSetChanged redraws any attached grid.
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
	 * A media value with no case here is skipped, and the cells keep getSharePlatform order. The
	 * current list of six has a case for each entry, so the grid shows six cells: WEIXIN_CIRCLE,
	 * SINA, QQ, QZONE, WEIXIN, then LINE, which is shown with the copy-link label and link icon.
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
				mc = new ModelShareChannel(R.string.copy_link,
						R.drawable.share_link, media);
				break;
			case VKONTAKTE:
				mc = new ModelShareChannel(R.string.share_pic,
						R.drawable.share_card, media);
				break;
			case DROPBOX:
				mc = new ModelShareChannel(R.string.share_long_pic,
						R.drawable.share_long_pic, media);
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
	 * Sets both which targets appear and their order in the grid; the constructor reaches it
	 * through buildChannelList.
	 */
	public List<SHARE_MEDIA> getSharePlatform() {
		List<SHARE_MEDIA> mediaList = new ArrayList<SHARE_MEDIA>();
		mediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		mediaList.add(SHARE_MEDIA.SINA);
		mediaList.add(SHARE_MEDIA.QQ);
		mediaList.add(SHARE_MEDIA.QZONE);
		mediaList.add(SHARE_MEDIA.WEIXIN);
		mediaList.add(SHARE_MEDIA.LINE);
		return mediaList;
	}

	/**
	 * getItemAtPosition returns the adapter's getItem result, a ModelShareChannel; the listener
	 * runs before dismiss, so the popup is still showing while it runs.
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

	/**
	 * Set on the root content view, so a tap anywhere in the layout that the grid does not consume
	 * closes the popup.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
