/*
 * Builds a full-width share sheet for one news item: a grid of channels, each tied to a
 * SHARE_MEDIA value. The constructor gets an ordered platform list from getSharePlatform, turns it
 * into channel models through buildChannels, and gives them to the grid adapter, which draws an
 * icon and a label in each cell. Tapping a cell passes that cell's model to the caller's listener
 * and then closes the popup, while a tap on the content root outside the grid only closes it. The
 * constructor also starts a Glide preload of the item's share image into the disk cache.
 */
package com.solsanix.news.client.util.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.HttpUrls;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup is its own grid item listener and its own root click listener, so both kinds of tap
 * end in dismiss().
 */
public class SharePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener
{
	private LayoutInflater inflater;
	/**
	 * Built once in the constructor from buildChannels(); the grid reads every cell from it.
	 */
	private AdapterGridViewShareChannel adapter;

	/**
	 * May be null; then a cell tap only closes the popup.
	 */
	private OnItemClickListener listener;

	private long newsId;//新闻Id

	/**
	 * One grid cell: a string resource for the label, a drawable resource for the icon, and the
	 * SHARE_MEDIA value handed to the listener. buildChannels pairs VKONTAKTE, DROPBOX and SMS
	 * with labels for picture, long picture and copy link, so a listener has to act on the
	 * constant itself, whose label here differs from that platform's name.
	 */
	public static class ModelShareChannel{
		/**
		 * The constructor goes through the setters and does no checking, so any resource ids and a
		 * null media are stored as given.
		 */
		public ModelShareChannel(int nameResId, int drawableResId, SHARE_MEDIA media)
		{
			setNameResId(nameResId);
			setDrawableResId(drawableResId);
			setMedia(media);
		}
		private int nameResId;
		private int drawableResId;
		private SHARE_MEDIA media;
		
		public int getDrawableResId()
		{
			return drawableResId;
		}
		public SHARE_MEDIA getMedia()
		{
			return media;
		}
		public int getNameResId()
		{
			return nameResId;
		}
		public void setDrawableResId(int drawableResId)
		{
			this.drawableResId = drawableResId;
		}
		public void setMedia(SHARE_MEDIA media)
		{
			this.media = media;
		}
		public void setNameResId(int nameResId)
		{
			this.nameResId = nameResId;
		}
	}
	/**
	 * The lint warning is suppressed because the content view is inflated with a null root, since
	 * a popup's view has no parent yet.
	 */
	@SuppressLint("InflateParams")
	public SharePopupWindow(Context context, long newsId, OnItemClickListener listener)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		// buildChannels() only calls getSharePlatform(), which reads no fields, so it can run
		// before listener and newsId are assigned.
		adapter = new AdapterGridViewShareChannel(context, buildChannels());
		
		this.listener = listener;
		// With a null root the layout's own root layout params are not applied, so the size comes
		// from setWidth and setHeight below.
		View view = inflater.inflate(R.layout.popwindow_share, null);
		GridView gridView = (GridView) view.findViewById(R.id.GridView);
		//点击空白处消失
		view.setOnClickListener(this);
		
		// Cell taps go to onItemClick, while taps on the root itself go to onClick.
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		setContentView(view);
		
		// Full screen width; the height fits the grid's rows.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// This gives the popup a non-null, empty background, and setFocusable(true) makes it take
		// input focus while it is shown.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

		this.newsId = newsId;
		// HttpUrls turns newsId into the image URL. The Glide chain below fetches that image now
		// and keeps both source and result in the disk cache, so a later load of the same URL can
		// be served from cache.
		String shareImgUrl = HttpUrls.getShareImgUrl(newsId);

		//预加载分享图片
		Glide.with(context)
				.load(shareImgUrl)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.preload();
	}
	/**
	 * Maps each platform, in list order, to a model. A constant with no case leaves channel null
	 * and is skipped. All nine entries now in getSharePlatform have a case, so the grid shows nine
	 * cells starting with WEIXIN_CIRCLE and ending with MORE. RENREN has a case but is not listed,
	 * so it never appears.
	 */
	private List<ModelShareChannel> buildChannels()
	{
		List<ModelShareChannel> result = new ArrayList<ModelShareChannel>();
		List<SHARE_MEDIA> platforms = getSharePlatform();
		for (SHARE_MEDIA share_MEDIA : platforms)
		{
			ModelShareChannel channel = null;
			// Switching on an enum throws NullPointerException if the list ever holds a null
			// entry.
			switch (share_MEDIA)
			{
				case WEIXIN_CIRCLE:
					channel = new ModelShareChannel(R.string.wei_xin_circle,  R.drawable.umeng_socialize_wxcircle, share_MEDIA);
					break;
				case WEIXIN:
					channel = new ModelShareChannel(R.string.wei_xin, R.drawable.umeng_socialize_wechat, share_MEDIA);
					break;
				case MORE:
					channel = new ModelShareChannel(R.string.more, R.drawable.umeng_socialize_more, share_MEDIA);
					break;
				case SINA:
					channel = new ModelShareChannel(R.string.sina_wei_bo, R.drawable.umeng_socialize_sina_on, share_MEDIA);
					break;
				case QQ:
					channel = new ModelShareChannel(R.string.qq, R.drawable.umeng_socialize_qq_on, share_MEDIA);
					break;
				case QZONE:
					channel = new ModelShareChannel(R.string.qq_zone, R.drawable.umeng_socialize_qzone_on, share_MEDIA);
					break;
				case RENREN:
					channel = new ModelShareChannel(R.string.ren_ren,  R.drawable.umeng_socialize_renren_on, share_MEDIA);
					break;
				case VKONTAKTE://自定义分享图片
					channel = new ModelShareChannel(R.string.share_pic,  R.drawable.share_card, share_MEDIA);
					break;
				case SMS://复制链接
					channel = new ModelShareChannel(R.string.copy_link,  R.drawable.share_link, share_MEDIA);
					break;
				case DROPBOX://自定义-分享长图
					channel = new ModelShareChannel(R.string.share_long_pic,  R.drawable.share_long_pic, share_MEDIA);
					break;
			}
			if (channel != null)
			{
				result.add(channel);
			}
		}
		return result;
	}

	/**
	 * 获取分享平台集合
	 * 新增平台时需在buildChannels中加入对应的case，否则该平台不会显示。
	 */

	public List<SHARE_MEDIA> getSharePlatform()
	{
		// The order of these adds is the order of the grid cells, and each call returns a new
		// list.
		List<SHARE_MEDIA> result  = new ArrayList<SHARE_MEDIA>();
		result.add(SHARE_MEDIA.WEIXIN_CIRCLE);//微信朋友圈
		result.add(SHARE_MEDIA.SINA);
		result.add(SHARE_MEDIA.QQ);
		result.add(SHARE_MEDIA.QZONE);
		result.add(SHARE_MEDIA.WEIXIN);//微信
		result.add(SHARE_MEDIA.VKONTAKTE);//自定义-分享图片
		result.add(SHARE_MEDIA.DROPBOX);//自定义-分享长图
		result.add(SHARE_MEDIA.SMS);//自定义-复制URL

		result.add(SHARE_MEDIA.MORE);
		return result;
	}
	
	/**
	 * Adapter over its own copy of the channel list; each cell's position doubles as its item id.
	 */
	public static class AdapterGridViewShareChannel extends BaseAdapter
	{

		private List<ModelShareChannel> items;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * Starts with an empty list, because setItemList turns null into an empty list.
		 */
		public AdapterGridViewShareChannel(Context context)
		{
			this(context, null);
		}
		public AdapterGridViewShareChannel(Context context, List<ModelShareChannel> items)
		{
			this.context = context;
			inflater = LayoutInflater.from(context);
			setItemList(items);
		}
		@Override
		public int getCount()
		{
			// items is never null, since setItemList assigns it on every path.
			return items.size();
		}

		@Override
		public ModelShareChannel getItem(int position)
		{
			// Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new holder is made on every call. When a recycled view comes in, this holder is
			// replaced by the one stored in its tag, so the binding below always uses that view's
			// own children.
			ShareChannelViewHolder holder = new ShareChannelViewHolder();
			if (convertView == null)
			{
				// Inflating against parent without attaching gives the cell the grid's layout
				// params and leaves adding the view to the grid.
				convertView = inflater.inflate(R.layout.umeng_socialize_shareboard_item, parent, false);
				holder.icon = (ImageView) convertView.findViewById(R.id.umeng_socialize_shareboard_image);
				holder.label = (TextView) convertView.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
				// The tag keeps the holder so later rebinds of this view skip findViewById.
				convertView.setTag(holder);
			}
			else
			{
				holder = (ShareChannelViewHolder) convertView.getTag();
			}
			ModelShareChannel item = getItem(position);
			// A recycled view is rebound in full here, so a stale icon or label from another
			// position never shows.
			holder.icon.setImageResource(item.getDrawableResId());
			holder.label.setText(item.getNameResId());
			return convertView;
		}
		
		/**
		 * Copies the given list so later changes to the caller's list do not reach the grid. Null
		 * becomes an empty list, and notifyDataSetChanged tells an attached grid to redraw.
		 */
		public void setItemList(List<ModelShareChannel> items)
		{
			if (items != null)
			{
				this.items = new ArrayList<SharePopupWindow.ModelShareChannel>(items);
			}
			else
			{
				this.items = new ArrayList<SharePopupWindow.ModelShareChannel>();
			}
			notifyDataSetChanged();
		}
		
		static class ShareChannelViewHolder
		{
			ImageView icon;
			TextView label;
		}

	}
	
	/**
	 * Callback with the chosen channel. It runs before the popup dismisses itself.
	 */
	public interface OnItemClickListener
	{
		void OnItemClick(final ModelShareChannel channel);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// getItemAtPosition reads from the grid's adapter, so the cast yields the model of the
		// tapped cell. The listener runs first, then dismiss() runs whether or not a listener was
		// given.
		if (listener != null)
		{
			ModelShareChannel channel = (ModelShareChannel) parent.getItemAtPosition(position);
			listener.OnItemClick(channel);
		}
		dismiss();
	}
	/**
	 * Registered only on the content root, so it fires when a tap lands on the root rather than on
	 * a grid cell.
	 */
	@Override
	public void onClick(View v)
	{
		dismiss();
	}

}
