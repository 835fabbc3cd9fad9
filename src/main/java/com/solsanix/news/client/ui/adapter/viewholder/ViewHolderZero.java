/*
 * Binds a text-only news row: title, an editor-or-source line with publish time, a comment count
 * and a top flag. It follows the same steps as the three-image holder but has no thumbnails. Views
 * are found once in the constructor, and initData reads the SettingDBHelper preferences on each
 * call.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;

public class ViewHolderZero extends ViewHolderBase {
	private TextView title, editorDate, commentCount;
	private ImageView commentIcon,hotFlag;

	public ViewHolderZero(View itemView) {
		super(itemView);
		title = (TextView)itemView.findViewById(R.id.news_title);
		commentCount = (TextView)itemView.findViewById(R.id.news_comment_num);
		editorDate = (TextView)itemView.findViewById(R.id.news_editor_date);
		commentIcon = (ImageView) itemView.findViewById(R.id.news_comment_num_img);
		hotFlag=(ImageView) itemView.findViewById(R.id.hot_flag_view);
	}

	public void initData(final NewsArticle article, Context context) {

		// 设置是否已读文章
		if (article.getIsRead() != 1) {
			title.setTextColor(context.getResources().getColor(R.color.news_list_title_color));
		}


		// All branches here hide the flag. The one lasting effect is the hot title color, applied
		// when tid is 1, cid is 0 and flag is 4.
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


		// This check decides the flag's final visibility from isTop alone, overriding the block
		// above.
		if (article.getIsTop() == 1){
			hotFlag.setVisibility(View.VISIBLE);
			hotFlag.setImageResource(R.drawable.list_item_is_top_flag);
		}else {
			hotFlag.setVisibility(View.GONE);
		}


		// 夜间模式下降低图标透明度
		if (SettingDBHelper.getIsNightTheme()){
			// 200 of 255 dims the icons in night mode. Setting 255 otherwise keeps a row from
			// carrying the dim value into a later bind.
			commentIcon.setAlpha(200);
			hotFlag.setAlpha(200);
		}else {
			commentIcon.setAlpha(255);
			hotFlag.setAlpha(255);
		}
		// 设置标题
		
		if(SettingDBHelper.getIsLongTitle()){//判断标题的长短
			// With long titles on and no long title, the short title is shown.
			if(article.getTitle_long() !=null ){
				title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle_long())));
			}else{
				title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
			}
		}else{
			title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
		}
		// 编辑,编辑为空显示来源
		if(TextUtils.isEmpty(article.getEditor()) && !article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)){
			// The source is shown only if the editor is empty and the source is not
			// FinalData.NEWS_ORIGINAL_STR; both branches put the name and the short publish time
			// into one resource string.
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
