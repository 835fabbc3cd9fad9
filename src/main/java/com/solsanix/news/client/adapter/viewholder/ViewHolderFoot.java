/*
 * Footer row of a paged list that shows one of four load states, chosen by the caller through
 * bindItem. The constructor looks up the progress bar and prompt text once, and each bindItem call
 * sets their visibility and text for the requested constant.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsanix.news.client.R;

public class ViewHolderFoot extends ViewHolderBase{

    public static final int LOAD_MORE = 0;
    public static final int LOAD_PULL_TO = 1;
    public static final int LOAD_NONE = 2;
    public static final int LOAD_END = 3;
    public TextView textView;
    public ProgressBar progress;

    public ViewHolderFoot(View itemView) {
        super(itemView);
        progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
        textView =(TextView)itemView.findViewById(R.id.tv_load_prompt);
    }

    /**
     * showDivider takes one of the four LOAD_ constants. Any other value matches no case and
     * changes nothing, so the row keeps its previous state.
     */
    public void bindItem(int showDivider) {
        switch (showDivider){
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
            // Hides the whole row and leaves the progress bar and text as the previous state set
            // them.
            case LOAD_END:
                itemView.setVisibility(View.GONE);
                break;
        }


    }
}
