/*
 * Drives spoken reading of articles through the Baidu TTS SDK. changeVoice asks to turn reading on
 * when SettingDBHelper reports it off, then opens a popup whose wheel and two seek bars save the
 * speaker, speed and pitch in SPUtils under the keys speaker, speak_speed and speak_pitch.
 * initialTts reads those same keys, with defaults 0, 5 and 6, only when it builds a new
 * NonBlockSyntherizer, so an engine passed back in keeps its old settings. replaceVoiceText turns
 * an article into ordered text pieces tagged a0, a1 and onward.
 */
package com.solsanix.news.client.article.helper;

import android.Manifest;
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
import com.solsanix.news.client.database.SettingDBHelper;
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

public class SpeechSynthesizerHelper {

    /**
     * 选择发音人设置
     * @param mActivity
     */
    public static void changeVoice(Activity mActivity){

        // When reading is already on, the popup opens at once. Otherwise the dialog below turns
        // reading on and then opens the same popup, while cancel leaves it off.
        if(SettingDBHelper.getIsSpeak()){

            showSpeakerSettings(mActivity);

        }else {

            AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle("语音设置提醒").setMessage("是否打开语音朗读功能？")
                    .setPositiveButton(R.string.left_slider_alertdialog_ok, (dialog, which) -> {

                        SettingDBHelper.saveSpeakOpen();

                        showSpeakerSettings(mActivity);

                    })
                    .setNegativeButton(R.string.left_slider_alertdialog_cancel, (dialog, which) -> dialog.dismiss()).create();

            // AlertDialog creates its buttons in show(), so getButton and the recoloring below
            // must come after this call or getButton returns null.
            alertDialog.show();

            AppUtil.fitDialog(alertDialog, mActivity.getWindowManager());

            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

        }

    }

    /**
     * 初始化 tts引擎
     * @param mTtsListener 已有的语音合成引擎，为 null 时新建
     * @return 语音合成引擎
     */
    public static MySyntherizer initialTts(Context mContext, MySyntherizer mTtsListener, Handler mHandler) {

        // Without these three permissions nothing is built and the mTtsListener argument comes
        // back unchanged, which may be null.
        if(XXPermissions.isHasPermission(mContext,Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)){

            // An existing engine is reused as it is; the stored voice settings are applied only to
            // a new one.
            if(mTtsListener==null){

                // 初始化合成引擎
                UiMessageListener listener = new UiMessageListener(mHandler);

                Map<String, String> params = new HashMap<>();

                // With the defaults, the preference values become the strings "0", "5" and "6".
                // The speaker value is the wheel index saved in showSpeakerSettings.
                params.put(SpeechSynthesizer.PARAM_SPEAKER, SPUtils.get(mContext,"speaker",0)+"");
                params.put(SpeechSynthesizer.PARAM_SPEED, SPUtils.get(mContext,"speak_speed",5)+"");
                params.put(SpeechSynthesizer.PARAM_PITCH, SPUtils.get(mContext,"speak_pitch",6)+"");

                InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_API_KEY",
                        "YOUR_SECRET_KEY", TtsMode.ONLINE, params, listener);

                mTtsListener=new NonBlockSyntherizer(mContext, initConfig, mHandler);

            }

        }

        return mTtsListener;

    }

    /**
     * 将文字切割，分成500字一段
     * @param articleT 文章
     * @return 分段后的文本及其编号
     */
    public static List<Pair<String, String>> replaceVoiceText(NewsArticle articleT) {

        // currentIndex numbers the pieces: the title piece is a0 and content pieces continue from
        // a1.
        int currentIndex=0;

        List<Pair<String, String>> allText=new ArrayList<>();

        allText.add(new Pair<>("标题"+articleT.getTitle_long()+"编辑"+articleT.getAuthor(),"a"+currentIndex));

        String  temp = StringUtil.delHtmlTag(articleT.getContent());

        StringBuilder stringBuilder=new StringBuilder();

        char[] chars = temp.toCharArray();

        // Tag-stripped content of up to 500 characters goes out as the single piece a1.
        if(chars.length<=500){

            allText.add(new Pair<>(temp,"a"+(currentIndex+1)));

        }else{

            int count = 0;

            int isHanzi=0;

            for (int i = 0;i < chars.length;i++) {

                count = count + 1;

                // Once 500 characters are gathered, a piece is normally closed. If the 500th
                // character has a code above 256, for example a Chinese character, one more
                // character is taken first, which gives a 501-character piece.
                if (count >= 500) {

                    stringBuilder.append(chars[i]);

                    // isHanzi is reset to 0 at every close, so at most one extra character is
                    // added per piece. Example: 1200 Chinese characters give pieces a1 and a2 of
                    // 501 characters each, and the remaining 198 become a3 below.
                    if(chars[i]>256&&isHanzi==0){

                        isHanzi=1;

                    }else{

                        currentIndex=currentIndex+1;

                        allText.add(new Pair<>(stringBuilder.toString(),"a"+currentIndex));

                        stringBuilder.delete(0,stringBuilder.length());

                        count = 0;

                        isHanzi=0;

                    }

                }

                else{

                    stringBuilder.append(chars[i]);

                }

            }

            // Characters left after the last closed piece become a final piece. When the text ends
            // exactly on a close, nothing more is added.
            if(stringBuilder.toString().length()>0){

                allText.add(new Pair<>(stringBuilder.toString(),"a"+(currentIndex+1)));

            }

        }


        return allText;

    }

    /**
     * 弹出发音人设置
     * @param mContext
     */
    private static void showSpeakerSettings(Context mContext){

        // mContext is cast to Activity when the popup is shown, so callers must pass an Activity.
        View view= LayoutInflater.from(mContext).inflate(R.layout.popouwidnow_dialog,null);

        WheelView wheelView=view.findViewById(R.id.wheelview);

        wheelView.setCyclic(false);

        // The wheel starts on the saved speaker index, the same value initialTts passes as
        // PARAM_SPEAKER.
        wheelView.setCurrentItem((int)SPUtils.get(mContext,"speaker",0));

        BubbleSeekBar seekBarSpeed=view.findViewById(R.id.seekbar_speed);

        BubbleSeekBar seekBarPitch=view.findViewById(R.id.seekbar_pitch);

        seekBarSpeed.setProgress((int)SPUtils.get(mContext,"speak_speed",5));

        seekBarPitch.setProgress((int)SPUtils.get(mContext,"speak_pitch",6));

        List<String> voiceNames=new ArrayList<>();

        voiceNames.add("女声1");

        voiceNames.add("男声1");

        voiceNames.add("男声2");

        voiceNames.add("男声3");

        voiceNames.add("童音");

        wheelView.setTextColorCenter(mContext.getResources().getColor(R.color.normal_text_color));

        wheelView.setTextSize(14.0F);

        wheelView.setAdapter(new ArrayWheelAdapter(voiceNames));

        // Each selected wheel index from 0 to 4 is stored directly as the speaker value, so
        // reordering voiceNames changes which speaker code each label saves.
        wheelView.setOnItemSelectedListener(index -> {

            switch (index){

                case 0:

                    SPUtils.put(mContext, "speaker",0);

                    break;

                case 1:

                    SPUtils.put(mContext, "speaker",1);

                    break;

                case 2:

                    SPUtils.put(mContext, "speaker",2);

                    break;

                case 3:

                    SPUtils.put(mContext, "speaker",3);

                    break;

                case 4:

                    SPUtils.put(mContext, "speaker",4);

                    break;

            }

        });

        new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOnDissmissListener(()->{

                    // Speed and pitch are written only when the popup closes, unlike the speaker,
                    // which is saved on each wheel selection.
                    SPUtils.put(mContext, "speak_speed",seekBarSpeed.getProgress());

                    SPUtils.put(mContext, "speak_pitch",seekBarPitch.getProgress());

                })
                .create()//创建PopupWindow
                .showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);//显示PopupWindow

    }

}
