/*
 * Binds one news article to a list row with a title, an editor-or-source line with publish time, a
 * comment count, a top flag and up to three thumbnails. The constructor looks up each child view
 * once. initData is then called per article and reads the display settings from SettingDBHelper
 * (night theme, hidden images, long titles, text size) on every call, so a changed setting shows
 * the next time a row is bound. Thumbnail URLs come from HtmlImgParser and are loaded through
 * GlideUtil, with a default drawable as placeholder.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;

public class ViewHolderThree extends ViewHolderBase {
	private LinearLayout contentImages; // 内容布局
    private ImageViewViewAutoStretchRatio image1, image2, image3; // 内容中的图片
	private TextView title, editorDate, commentCount; // 标题、编辑、评论
	private ImageView commentIcon,hotFlag; // 评论图标、置顶图标
	public ViewHolderThree(View itemView) {
		super(itemView);
		contentImages = (LinearLayout) itemView.findViewById(R.id.news_content_images);
		image1 = (ImageViewViewAutoStretchRatio)itemView.findViewById(R.id.news_img1);
		image2 = (ImageViewViewAutoStretchRatio)itemView.findViewById(R.id.news_img2);
		image3 = (ImageViewViewAutoStretchRatio)itemView.findViewById(R.id.news_img3);
		title = (TextView)itemView.findViewById(R.id.news_title);
		commentCount = (TextView)itemView.findViewById(R.id.news_comment_num);
		editorDate = (TextView)itemView.findViewById(R.id.news_editor_date);
		commentIcon = (ImageView) itemView.findViewById(R.id.news_comment_num_img);
		hotFlag=(ImageView) itemView.findViewById(R.id.hot_flag_view);
	}

	public void initData(NewsArticle article, Context context) {
		
		// 设置是否已读文章
		if (article.getIsRead()!= 1) {
			title.setTextColor(context.getResources().getColor(R.color.news_list_title_color));

		}


		// Every path in this block hides the flag, and the block below sets its visibility again.
		// The only lasting effect here is the hot title color, applied when tid is 1, cid is 0 and
		// flag is 4.
		if (article.getTid() == 1){
			if (article.getCid()==0){
				hotFlag.setVisibility(View.GONE);
				if (article.getFlag() == 4){
					title.setTextColor(context.getResources().getColor(R.color.news_list_title_hot_color));
				}
			}else {

				hotFlag.setVisibility(View.GONE);
			}
		}else {

			hotFlag.setVisibility(View.GONE);
		}


		// The flag's final visibility is decided here alone: it is shown with the top drawable
		// when isTop is 1 and hidden for any other value.
		if (article.getIsTop() == 1){
			hotFlag.setVisibility(View.VISIBLE);
			hotFlag.setImageResource(R.drawable.list_item_is_top_flag);
		}else {
			hotFlag.setVisibility(View.GONE);
		}


		// 夜间模式下降低图标透明度
		if (SettingDBHelper.getIsNightTheme()){
			// ImageView.setAlpha(int) takes 0 to 255, so 200 draws these views at about 78%
			// opacity. The else branch restores 255, so a row bound in night mode does not keep
			// the dim value.
			image1.setAlpha(200);
			image2.setAlpha(200);
			image3.setAlpha(200);
			hotFlag.setAlpha(200);
			commentIcon.setAlpha(200);
		} else {
			image1.setAlpha(255);
			image2.setAlpha(255);
			image3.setAlpha(255);
			hotFlag.setAlpha(255);
			commentIcon.setAlpha(255);
		}

		// 内容布局，文字和图片
		// 未设置隐藏图片时加载图片
		if (!SettingDBHelper.getHideImage()){

			contentImages.setVisibility(View.VISIBLE);
			// A null or empty imgs string skips parsing and leaves all three slots on the
			// placeholder.
			if(article.getImgs() !=null && !article.getImgs().isEmpty()){
				String urls[] = HtmlImgParser.translateImg(article.getImgs());
				// Placeholders are set before any load, so a slot with no usable URL shows the
				// default icon instead of an image from an earlier bind. This covers both empty
				// entries and a parser result shorter than three.
				image1.setImageResource(R.drawable.list_item_icon_defualt);
				image2.setImageResource(R.drawable.list_item_icon_defualt);
				image3.setImageResource(R.drawable.list_item_icon_defualt);
				int i =0;
				// i counts every entry, empty ones included, so the nth URL always goes to the nth
				// image. For urls {"", "b"}, image1 keeps the placeholder and image2 loads b.
				// Entries after the third match no case and are skipped.
				for(String u : urls) {
					if (!TextUtils.isEmpty(u)){
						switch(i) {
							case 0:
								GlideUtil.loadListItem(context, u,image1,R.drawable.list_item_icon_defualt);
								break;
							case 1:
								GlideUtil.loadListItem(context, u,image2,R.drawable.list_item_icon_defualt);
								break;
							case 2:
								GlideUtil.loadListItem(context, u,image3,R.drawable.list_item_icon_defualt);
								break;
						}

					}
					i++;

				}
			}else{
				image1.setImageResource(R.drawable.list_item_icon_defualt) ;
				image2.setImageResource(R.drawable.list_item_icon_defualt) ;
				image3.setImageResource(R.drawable.list_item_icon_defualt) ;

			}
		} else {
			// With images hidden no URL is loaded, and each slot only gets the placeholder.
			image1.setImageResource(R.drawable.list_item_icon_defualt) ;
			image2.setImageResource(R.drawable.list_item_icon_defualt) ;
			image3.setImageResource(R.drawable.list_item_icon_defualt) ;


		}

		// 设置标题

		if(SettingDBHelper.getIsLongTitle()){//判断标题的长短
			// With long titles on and no long title, the normal title is shown.
			if(article.getTitle_long() !=null ){
				// Titles pass through ToDBC first and stringFilter second before display.
				title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle_long())));
			}else{
				title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
			}
		}else{
			title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
		}
		// 编辑,编辑为空显示来源
		if(TextUtils.isEmpty(article.getEditor()) && !article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)){
			// The source replaces the editor only when the editor is empty and the source differs
			// from FinalData.NEWS_ORIGINAL_STR; in every other case the editor is shown. Both
			// branches fill the same string resource with the name and DateUtil.getShortTime1 of
			// pub_time.
			editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(article.getSource()),DateUtil.getShortTime1(article.getPub_time())));
		}else{
			editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(article.getEditor()),DateUtil.getShortTime1(article.getPub_time())));
		}
		// 评论
		commentCount.setText(String.valueOf(article.getReview_count()));
		// 设置字体大小
		switch(Integer.parseInt(SettingDBHelper.getListTextSize())){
			case 0:
				title.setTextSize(16);
				break;
			case 1:
				title.setTextSize(15);
				break;
			case 2:
				title.setTextSize(13);
				break;
		}
	}
}
