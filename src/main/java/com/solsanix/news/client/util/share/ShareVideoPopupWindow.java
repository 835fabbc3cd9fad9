/*
 * Builds a full-width share sheet as a grid of seven channels in the order getSharePlatform lists
 * them: five social platforms, then GENERIC with the "more" label and LINE with a download label
 * and icon. Each cell pairs resources with a SHARE_MEDIA value. A cell tap hands that model to the
 * caller's listener and closes the popup, while a tap on the root outside the grid closes it
 * without a callback. Unlike the news sheets, it takes no item id and preloads no image.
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

import com.solsanix.news.client.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分享弹出框
 */
public class ShareVideoPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener
{
	private LayoutInflater inflater;
	/**
	 * Filled once from buildChannels() during construction.
	 */
	private AdapterGridViewShareChannel adapter;

	/**
	 * A null listener turns a cell tap into a plain dismiss.
	 */
	private OnItemClickListener listener;
	/**
	 * One cell's label resource, icon resource and SHARE_MEDIA constant. LINE is paired with a
	 * download label here, so a listener has to treat that constant as the download entry.
	 */
	public static class ModelShareChannel{
		/**
		 * The setters store the arguments unchecked.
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
	 * Lint is silenced for inflating with a null root, because the popup's content view has no
	 * parent when it is inflated.
	 */
	@SuppressLint("InflateParams")
	public ShareVideoPopupWindow(Context context,  OnItemClickListener listener)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		// buildChannels() reads no fields, so it works before the listener is assigned.
		adapter = new AdapterGridViewShareChannel(context, buildChannels());
		
		this.listener = listener;
		// The null root drops the layout's own root params; the size is set explicitly below.
		View view = inflater.inflate(R.layout.popwindow_share, null);
		GridView gridView = (GridView) view.findViewById(R.id.GridView);
		//点击空白处消失
		view.setOnClickListener(this);
		// Cell taps reach onItemClick; taps elsewhere on the root reach onClick.
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		setContentView(view);

		// Full width; the height wraps the grid.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		
		// A non-null empty background together with focus, so the popup takes input while it is
		// shown.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

	}
	/**
	 * Converts platforms to cells in list order, skipping any constant without a case. All seven
	 * listed platforms match a case, so seven cells are built. RENREN has a case but is absent
	 * from the list, so it is never shown.
	 */
	private List<ModelShareChannel> buildChannels()
	{
		List<ModelShareChannel> result = new ArrayList<ModelShareChannel>();
		List<SHARE_MEDIA> platforms = getSharePlatform();
		for (SHARE_MEDIA share_MEDIA : platforms)
		{
			ModelShareChannel channel = null;
			// GENERIC gets the same label and icon as MORE does in the news sheets.
			switch (share_MEDIA)
			{
				case WEIXIN_CIRCLE:
					channel = new ModelShareChannel(R.string.wei_xin_circle,  R.drawable.umeng_socialize_wxcircle, share_MEDIA);
					break;
				case WEIXIN:
					channel = new ModelShareChannel(R.string.wei_xin, R.drawable.umeng_socialize_wechat, share_MEDIA);
					break;
				case GENERIC:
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
				case LINE://自定义-下载
					channel = new ModelShareChannel(R.string.download,  R.drawable.download_pic, share_MEDIA);
					break;
			}
			// Skips constants the switch did not match.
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
		// The order of the adds sets the cell order, and a fresh list is returned on each call.
		List<SHARE_MEDIA> result  = new ArrayList<SHARE_MEDIA>();
		result.add(SHARE_MEDIA.WEIXIN_CIRCLE);//微信朋友圈
		result.add(SHARE_MEDIA.SINA);
		result.add(SHARE_MEDIA.QQ);
		result.add(SHARE_MEDIA.QZONE);
		result.add(SHARE_MEDIA.WEIXIN);//微信
		result.add(SHARE_MEDIA.GENERIC);//更多
		result.add(SHARE_MEDIA.LINE);//自定义-下载视频
		return result;
	}
	
	/**
	 * Adapter that keeps its own copy of the models and reports each position as the item id.
	 */
	public static class AdapterGridViewShareChannel extends BaseAdapter
	{

		private List<ModelShareChannel> items;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * Begins empty; setItemList turns the null into an empty list.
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
			// Safe to call at any time, since items is assigned on every path of setItemList.
			return items.size();
		}

		@Override
		public ModelShareChannel getItem(int position)
		{
			// Indexes the private copy; a bad position throws IndexOutOfBoundsException.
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
			// This new holder stays only when a view is inflated. A recycled view brings its own
			// holder through getTag.
			ShareChannelViewHolder holder = new ShareChannelViewHolder();
			if (convertView == null)
			{
				// The parent is passed for layout params but not attached, leaving that to the
				// grid.
				convertView = inflater.inflate(R.layout.umeng_socialize_shareboard_item, parent, false);
				holder.icon = (ImageView) convertView.findViewById(R.id.umeng_socialize_shareboard_image);
				holder.label = (TextView) convertView.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
				// Cached children spare later rebinds a findViewById.
				convertView.setTag(holder);
			}
			else
			{
				holder = (ShareChannelViewHolder) convertView.getTag();
			}
			ModelShareChannel item = getItem(position);
			// Both views are rebound every time, so reused cells never keep another position's
			// content.
			holder.icon.setImageResource(item.getDrawableResId());
			holder.label.setText(item.getNameResId());
			return convertView;
		}
		
		/**
		 * Copies a non-null list, uses an empty one for null, then asks the grid to refresh.
		 */
		public void setItemList(List<ModelShareChannel> items)
		{
			if (items != null)
			{
				this.items = new ArrayList<ShareVideoPopupWindow.ModelShareChannel>(items);
			}
			else
			{
				this.items = new ArrayList<ShareVideoPopupWindow.ModelShareChannel>();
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
	 * Called with the tapped channel just before the popup closes.
	 */
	public interface OnItemClickListener
	{
		void OnItemClick(final ModelShareChannel channel);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The cast holds because the grid's adapter returns ModelShareChannel objects. The popup
		// closes after the callback, or right away when there is no listener.
		if (listener != null)
		{
			ModelShareChannel channel = (ModelShareChannel) parent.getItemAtPosition(position);
			listener.OnItemClick(channel);
		}
		dismiss();
	}
	/**
	 * Only the content root uses this listener, so it closes the popup when a tap lands outside a
	 * grid cell.
	 */
	@Override
	public void onClick(View v)
	{
		dismiss();
	}

}
