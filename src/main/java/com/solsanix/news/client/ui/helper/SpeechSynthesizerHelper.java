/*
 * Manages text-to-speech for reading articles. Voice settings are stored through SPUtils under
 * speaker, speak_speed and speak_pitch, and are edited in a popup reached from changeVocie.
 * initialTts reads them back when it builds a NonBlockSyntherizer with Baidu SpeechSynthesizer
 * parameters. replaceVoiceText turns an article into ordered text pieces keyed a0, a1 and so on.
 * Settings changed in the popup only reach a synthesizer created afterwards, since initialTts
 * returns an existing one unchanged.
 */
package com.solsanix.news.client.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.speech.InitConfig;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.util.speech.NonBlockSyntherizer;
import com.solsanix.news.client.util.speech.UiMessageListener;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 语音合成辅助类
 */
public class SpeechSynthesizerHelper {

    //语音参数弹窗
    private static void showVoiceSettingsPopup(Context context) {
        // Inflated without a parent; the popup window supplies the container.
        View popupView = LayoutInflater.from(context).inflate(R.layout.popouwidnow_dialog, null);

        WheelView wheelView = (WheelView)popupView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);

        // The stored speaker index matches the position in options1Items below; the default 0 is
        // the first entry.
        int speaker = (int) SPUtils.get(context, "speaker", 0);
        wheelView.setCurrentItem(speaker);

        BubbleSeekBar speedSeekBar = (BubbleSeekBar) popupView.findViewById(R.id.seekbar_speed);
        BubbleSeekBar pitchSeekBar = (BubbleSeekBar) popupView.findViewById(R.id.seekbar_pitch);

        // Defaults 5 and 6 match the fallbacks initialTts uses, so an unsaved setting shows the
        // same value that is spoken.
        int speed = (int) SPUtils.get(context, "speak_speed", 5);
        int pitch = (int) SPUtils.get(context, "speak_pitch", 6);
        speedSeekBar.setProgress(speed);
        pitchSeekBar.setProgress(pitch);

        //设置发音人选项
        final List<String> options1Items = new ArrayList<>();
        options1Items.add("女声1");
        options1Items.add("男声1");
        options1Items.add("男声2");
        options1Items.add("男声3");
        options1Items.add("童音");
        wheelView.setAdapter(new ArrayWheelAdapter(options1Items));

        // Each index from 0 to 4 is written at once as the speaker; any other index leaves the
        // stored value unchanged.
        wheelView.setOnItemSelectedListener((int index) -> {
            switch (index) {
                case 0:
                    SPUtils.put(context, "speaker", 0);
                    break;
                case 1:
                    SPUtils.put(context, "speaker", 1);
                    break;
                case 2:
                    SPUtils.put(context, "speaker", 2);
                    break;
                case 3:
                    SPUtils.put(context, "speaker", 3);
                    break;
                case 4:
                    SPUtils.put(context, "speaker", 4);
                    break;
            }
        });

        // Speed and pitch are saved only when the popup is dismissed, unlike the speaker, which is
        // saved on every wheel change.
        CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popupView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(() -> {
                    //保存语速和音调
                    SPUtils.put(context, "speak_speed", speedSeekBar.getProgress());
                    SPUtils.put(context, "speak_pitch", pitchSeekBar.getProgress());

                })
                .create();

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

    }

    /**
     * 修改语音
     */
    public static void changeVocie(Activity context) {
        // When reading is enabled the popup opens at once; otherwise the user must first agree to
        // turn it on, and confirming saves that choice before the popup opens.
        if (SettingDBHelper.getIsSpeak()) {
            showVoiceSettingsPopup(context);

        } else {
            AlertDialog dialog;
            AlertDialog.Builder Builder = new AlertDialog.Builder(context)
                    .setTitle("语音设置提醒")
                    .setMessage("是否打开语音朗读功能？")
                    .setPositiveButton(R.string.left_slider_alertdialog_ok, (dialog1, which) -> {
                        SettingDBHelper.saveSpeakOpen();
                        showVoiceSettingsPopup(context);
                    })
                    .setNegativeButton(R.string.left_slider_alertdialog_cancel, (dialog12, which) -> {
                        dialog12.dismiss();
                    });

            dialog = Builder.create();
            dialog.show();

            // Button colors are set after show(), once the dialog has created its buttons.
            AppUtil.fitDialog(dialog, context.getWindowManager());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }
    }

    /**
     * 初始化语音合成器
     *
     * @param context
     * @return
     */
    public static MySyntherizer initialTts(Context context, MySyntherizer mSynthesizer, Handler handler) {
        // 检查所需权限
        if (XXPermissions.isHasPermission(context,
                "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE")) {

            //非空判断
            if (mSynthesizer == null) {
                // A synthesizer is built only when all three permissions are granted and none
                // exists yet; every other path returns the argument unchanged, so callers must
                // assign the returned value to keep a new instance.
                UiMessageListener listener = new UiMessageListener(handler);
                // Stored settings become strings through "" +, for example speed 5 becomes "5",
                // since the parameter map holds strings.
                Map<String, String> params = new HashMap<String, String>();

                // 设置男女声
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "" + SPUtils.get(context, "speaker", 0));
                // 设置语速
                params.put(SpeechSynthesizer.PARAM_SPEED, "" + SPUtils.get(context, "speak_speed", 5));
                // 设置音调
                params.put(SpeechSynthesizer.PARAM_PITCH, "" + SPUtils.get(context, "speak_pitch", 6));

                // 合成参数
                InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_API_KEY", "YOUR_SECRET_KEY", TtsMode.ONLINE, params, listener);

                // The message listener and the synthesizer both report to the same handler.
                mSynthesizer = new NonBlockSyntherizer(context, initConfig, handler);
                return mSynthesizer;
            } else {
                return mSynthesizer;
            }
        } else {
            return mSynthesizer;
        }
    }

    /**
     *语音朗读文本分段
     */
    public static List<Pair<String, String>> replaceVoiceText(NewsArticle newsArticle){
        List<Pair<String, String>> list;

        // Piece a0 holds the title and the author as one spoken line ahead of the body.
        final String text="标题"+newsArticle.getTitle_long()+"编辑"+newsArticle.getAuthor();
        list = new ArrayList<>();
        list.add(new Pair<>(text, "a0"));

        // HTML tags are stripped first, so only the text is counted and read.
        final String tabTxt =StringUtil.delHtmlTag(newsArticle.getContent());   // 转换为文本

        //每段约500字
        StringBuilder content = new StringBuilder();
        int count = 0;
        int segment = 0;
        int flag = 0;  //超长后遇到非ASCII字符时再多取一个字符才分段
        char[] tab = tabTxt.toCharArray();
        // Text of up to 500 characters, including empty content, becomes the single piece a1.
        if (tab.length <= 500) {
            list.add(new Pair<>(tabTxt, "a" + (1)));
        } else {

            for (int i = 0; i < tab.length; i++) {
                count++;
                // count reaches 500 on the 500th character of a piece. If that character is above
                // U+0100 and no extension is pending, flag is set and one more character is taken;
                // the next character then ends the piece whatever it is. Example: a CJK 500th
                // character gives a 501-character piece, while 'a' gives exactly 500.
                if (count >= 500) {
                    content.append(tab[i]);
                    if (tab[i] > '\u0100' && flag == 0) {
                        flag = 1;
                        continue;
                    }
                    segment++;
                    list.add(new Pair<>(content.toString(), "a" + segment));
                    content.delete(0, content.length());
                    count = 0;
                    flag = 0;
                } else {
                    content.append(tab[i]);
                }
            }
            // Leftover characters form the last piece, numbered one past the last full piece; for
            // example 1200 ASCII characters give a1 and a2 of 500 each and a3 of 200.
            if (content.toString().length() > 0) {
                list.add(new Pair<>(content.toString(), "a" + (segment + 1)));
            }
        }

        return list;

    }
}
