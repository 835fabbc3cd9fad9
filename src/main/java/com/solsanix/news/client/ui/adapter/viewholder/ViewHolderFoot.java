/*
 * Footer row holder that shows loading progress. bindItem maps one of the four LOAD_ status
 * constants to progress visibility, prompt text and row visibility.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsanix.news.client.R;

public class ViewHolderFoot extends ViewHolderBase  {

    public ProgressBar progress;
    public TextView textView;
    /**
     * These values are the only ones bindItem acts on.
     */
    public final static int LOAD_MORE = 0;  //正在加载数据
    public final static int LOAD_PULL_TO = 1;   //上拉可以加载更多数据
    public final static int LOAD_NONE = 2;    //无更多数据
    public final static int LOAD_END = 3;  //加载更多完成


    public ViewHolderFoot(View itemView) {
        super(itemView);
        progress =  itemView.findViewById(R.id.progressBar);
        textView =  itemView.findViewById(R.id.tv_load_prompt);
    }

    /**
     * LOAD_NONE leaves row visibility unchanged, so after LOAD_END the row stays hidden. LOAD_END
     * leaves progress and text untouched, and any other value changes nothing.
     */
    public void bindItem(int loadStatus) {
         switch (loadStatus) {
            case LOAD_MORE:
                progress.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                itemView.setVisibility(View.VISIBLE);
                break;
            case LOAD_PULL_TO:
                progress.setVisibility(View.GONE);
                textView.setText("上拉加载更多");
                itemView.setVisibility(View.VISIBLE);
                break;
            case LOAD_NONE:
                System.out.println("LOAD_NONE----");
                progress.setVisibility(View.GONE);
                textView.setText("已无更多加载");
                break;
            case LOAD_END:
                itemView.setVisibility(View.GONE);
                break;
        }

    }


}
