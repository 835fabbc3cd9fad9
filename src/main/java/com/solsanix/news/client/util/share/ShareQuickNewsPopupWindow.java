/*
 * Builds a full-width share sheet for a quick-news item as a grid of share channels.
 * getSharePlatform names eight platforms, but buildChannels has a case for only five of them, so
 * the grid shows WEIXIN_CIRCLE, SINA, QQ, QZONE and WEIXIN in that order. Each cell carries its
 * SHARE_MEDIA value. Tapping a cell passes its model to the caller's listener and closes the
 * popup, and a tap on the root outside the grid just closes it. Construction also preloads the
 * item's share image through Glide.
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
 * Handles both grid item taps and root clicks itself, and both end in dismiss().
 */
public class ShareQuickNewsPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener
{
	private LayoutInflater inflater;
	/**
	 * The channel adapter is filled once in the constructor and stays as built.
	 */
	private AdapterGridViewShareChannel adapter;

	/**
	 * Null is allowed; then a tap only dismisses the popup.
	 */
	private OnItemClickListener listener;

	private long newsId;//新闻Id

	/**
	 * Label string resource, icon drawable resource and SHARE_MEDIA constant for one cell; the
	 * listener gets this whole object back.
	 */
	public static class ModelShareChannel{
		/**
		 * Values pass through the setters unchecked.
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
	 * The lint warning is suppressed for inflating the content view without a parent, as popup
	 * content has none.
	 */
	@SuppressLint("InflateParams")
	public ShareQuickNewsPopupWindow(Context context, long newsId, OnItemClickListener listener)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		// buildChannels() depends only on getSharePlatform(), so the order of this call against
		// the field assignments does not matter.
		adapter = new AdapterGridViewShareChannel(context, buildChannels());
		
		this.listener = listener;
		// Inflated with a null root, so the width and height come from the setters below rather
		// than the layout's root params.
		View view = inflater.inflate(R.layout.popwindow_share, null);
		GridView gridView = (GridView) view.findViewById(R.id.GridView);
		//点击空白处消失
		view.setOnClickListener(this);
		// Cell taps arrive in onItemClick; taps on the bare root arrive in onClick.
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		setContentView(view);
		
		// The sheet spans the screen width and is as tall as its content.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		
		// An empty non-null background plus focus, so the popup takes input while it is shown.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

		this.newsId = newsId;
		// The image URL is derived from newsId. The preload below stores it in Glide's disk cache
		// ahead of any share action that loads the same URL.
		String shareImgUrl = HttpUrls.getShareImgUrl(newsId);

		//预加载分享图片
		Glide.with(context)
				.load(shareImgUrl)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.preload();
	}
	/**
	 * Only platforms with a case here become cells. VKONTAKTE, DROPBOX and SMS from
	 * getSharePlatform fall through the switch, leave channel null and are skipped, so eight
	 * platforms yield five models. RENREN has a case but is never listed.
	 */
	private List<ModelShareChannel> buildChannels()
	{
		List<ModelShareChannel> result = new ArrayList<ModelShareChannel>();
		List<SHARE_MEDIA> platforms = getSharePlatform();
		for (SHARE_MEDIA share_MEDIA : platforms)
		{
			ModelShareChannel channel = null;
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
			}
			// Null means the switch had no case for this platform.
			if (channel != null)
			{
				result.add(channel);
			}
		}
		return result;
	}

	/**
	 * 获取分享平台集合
	 * 只有在buildChannels中有对应case的平台才会显示。
	 */

	public List<SHARE_MEDIA> getSharePlatform()
	{
		// Adds are in grid order; a new list is made on each call.
		List<SHARE_MEDIA> result  = new ArrayList<SHARE_MEDIA>();
		result.add(SHARE_MEDIA.WEIXIN_CIRCLE);//微信朋友圈
		result.add(SHARE_MEDIA.SINA);
		result.add(SHARE_MEDIA.QQ);
		result.add(SHARE_MEDIA.QZONE);
		result.add(SHARE_MEDIA.WEIXIN);//微信
		result.add(SHARE_MEDIA.VKONTAKTE);//自定义-分享图片
		result.add(SHARE_MEDIA.DROPBOX);//自定义-分享长图
		result.add(SHARE_MEDIA.SMS);//自定义-复制URL
		return result;
	}
	
	/**
	 * BaseAdapter over a private copy of the channel models, with the position used as the id.
	 */
	public static class AdapterGridViewShareChannel extends BaseAdapter
	{

		private List<ModelShareChannel> items;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * Delegates with null, which setItemList turns into an empty list.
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
			// Never null, because setItemList always assigns a list.
			return items.size();
		}

		@Override
		public ModelShareChannel getItem(int position)
		{
			// Out-of-range positions throw IndexOutOfBoundsException from the list.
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
			// The freshly made holder is used only for a new view. For a recycled view it is
			// swapped for the holder in the view's tag.
			ShareChannelViewHolder holder = new ShareChannelViewHolder();
			if (convertView == null)
			{
				// attachToRoot false: the grid adds the view itself; the parent only provides
				// layout params.
				convertView = inflater.inflate(R.layout.umeng_socialize_shareboard_item, parent, false);
				holder.icon = (ImageView) convertView.findViewById(R.id.umeng_socialize_shareboard_image);
				holder.label = (TextView) convertView.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
				// Stores the child references so reuse avoids another lookup.
				convertView.setTag(holder);
			}
			else
			{
				holder = (ShareChannelViewHolder) convertView.getTag();
			}
			ModelShareChannel item = getItem(position);
			// Icon and label are set on every call, so recycled cells show the current position's
			// data.
			holder.icon.setImageResource(item.getDrawableResId());
			holder.label.setText(item.getNameResId());
			return convertView;
		}
		
		/**
		 * Takes a copy, or an empty list for null, and then notifies the grid to redraw.
		 */
		public void setItemList(List<ModelShareChannel> items)
		{
			if (items != null)
			{
				this.items = new ArrayList<ShareQuickNewsPopupWindow.ModelShareChannel>(items);
			}
			else
			{
				this.items = new ArrayList<ShareQuickNewsPopupWindow.ModelShareChannel>();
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
	 * Receives the tapped channel before the popup closes.
	 */
	public interface OnItemClickListener
	{
		void OnItemClick(final ModelShareChannel channel);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The adapter behind the grid holds ModelShareChannel items, which makes the cast valid.
		// dismiss() follows even when no listener is set.
		if (listener != null)
		{
			ModelShareChannel channel = (ModelShareChannel) parent.getItemAtPosition(position);
			listener.OnItemClick(channel);
		}
		dismiss();
	}
	/**
	 * Fires only for taps on the content root, not on grid cells, and just closes the popup.
	 */
	@Override
	public void onClick(View v)
	{
		dismiss();
	}

}
