/*
 * Fetches ranking-board data for phones, desktop CPUs and GPUs, mobile GPUs, phone cameras and
 * electric cars from the rankings service, and turns each JSON reply into bean lists for a
 * listener. Each public get method builds one OkGo request with a fixed cache key and the helper
 * as tag. It sends both cached and network bodies into a matching private parse method, and a
 * transport error goes straight to the listener's onFailure. Every parser needs code 1, reads the
 * first newUpdate entry for the update time and score URL, deserializes the ranking list and
 * filter lists with Gson, and reports 200 to onSuccess; any other code or any thrown exception
 * ends in onFailure. The mobile CPU parser alone builds a two-level node tree instead of a flat
 * list.
 */
package com.solsanix.news.client.logic;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.BeanTopCommon1;
import com.solsanix.news.client.model.bean.DeskGraphsicardGame;
import com.solsanix.news.client.model.bean.DeskGraphsicardResolution;
import com.solsanix.news.client.model.bean.DeskGraphsicardTool;
import com.solsanix.news.client.model.bean.PhoneCpuTool;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopCommonBean;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.tree.FirstNode;
import com.solsanix.news.client.ranktop.adapter.tree.SecondNode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 各项排行榜数据
 */


public class TopDataHelper {
    Context context;
    public TopDataHelper(Context context) {
        this.context=context;
    }

    //手机综合排行榜

    /**
     * 获取数据回调
     */
    public interface  GetMoblieCpu{
        /**
         * Called once a reply with code 1 has parsed; code is always 200 here, not the server's
         * code. The map is keyed by each optionslist entry's title, and time and scoreurl come
         * from the first newUpdate entry.
         */
        void onSuccess(int code,
                       List<BeanTopCommon> TopDataList, Map<String,
                        List<PhoneCpuTool>> TopDataList1,
                       List<Time> TopDataList2,
                        List<TopType>TopDataList3,String time,String scoreurl);
        /**
         * Called on a transport error, on a code other than 1, or on any exception while parsing;
         * no detail is passed on.
         */
        void onFailure();

    }

    /**
     * Requests the phone ranking as a GET, with every argument sent as a query parameter,
     * including the flag b that getPhotoCommon leaves out. It returns at once, and results arrive
     * later through moblieCpu.
     */
    public void getPhotoCPU(int t, int times, int pp, int options, boolean b,String ac, GetMoblieCpu moblieCpu) {

        // Same endpoint as getPhotoCommon but a separate cache key. The key does not change with
        // the parameters, so every call of this method shares one cache entry. Tagging with this
        // lets all requests from one helper be cancelled together by tag.
        OkGo.<String>get("https://passport.rankings.example/V2/app/phb/tel/data.ashx")
                .tag(this)
                .cacheKey("photocpu")
                .params("t",t)
                .params("ac",ac)
                .params("times",times)
                .params("pp",pp)
                .params("options",options)
                .params("b",b)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        // A cached body goes through the same parser as a network body, so the
                        // listener may get onSuccess from each when both are delivered.
                        parsePhotoCpu(response.body(), moblieCpu);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only onFailure is called; the error response is not inspected.
                        moblieCpu.onFailure();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parsePhotoCpu(response.body(), moblieCpu);
                    }
                });
    }

    /**
     * Parses a phone ranking reply. Once code is 1, list becomes the ranking beans, timelist and
     * pinpailist become the time and brand choices, and each optionslist entry is mapped by its
     * title to its data array. For example, optionslist [{title:A,data:[x]},{title:B,data:[y,z]}]
     * gives the map A to [x] and B to [y,z].
     */
    private void parsePhotoCpu(String body,GetMoblieCpu moblieCpu) {
        try{
            JSONObject object=new JSONObject(body);
            // getInt throws if code is missing or not numeric, and the catch turns that into
            // onFailure.
            int code=object.getInt("code");
            if (code==1){
                JSONObject data=object.getJSONObject("data");
                JSONArray list=data.getJSONArray("list");
                // newUpdate must hold at least one object. If it is empty, getJSONObject(0) throws
                // and the catch below stops the whole parse and calls onFailure.
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                // Reads newUpdate a second time; the same first object supplies the score URL.
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                // 解析cpu信息
                Type type_class=new TypeToken<ArrayList<BeanTopCommon>>(){}.getType();
                // One Gson instance serves every list in this parse.
                Gson gson= new Gson();
                List<BeanTopCommon> beans=gson.fromJson(list.toString(),type_class);

                //解析下拉选择内容
              JSONArray timelist=data.getJSONArray("timelist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();

                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

               JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_pinpai=new TypeToken<ArrayList<TopType>>(){}.getType();
               List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_pinpai);

                JSONArray  optionslist=data.getJSONArray("optionslist");
                // HashMap keeps no order of optionslist, and a repeated title keeps only the last
                // entry's list.
                Map<String,List<PhoneCpuTool>> optionsMap=new HashMap<>();
                for (int i=0;i<optionslist.length();i++){
                    Type type_option=new TypeToken<ArrayList<PhoneCpuTool>>(){}.getType();
                    // Each entry must hold a data array and a title string, or the whole parse
                    // fails.
                    List<PhoneCpuTool> optionBeans=gson.fromJson(optionslist.getJSONObject(i).getJSONArray("data").toString(),type_option);
                    optionsMap.put(optionslist.getJSONObject(i).getString("title"),optionBeans);
                }
                // 200 is passed whatever the server sent, since code has already been checked to
                // be 1.
                moblieCpu.onSuccess(200,beans,optionsMap,timeBeans,brandBeans,time,scoreurl);

            }else{
                moblieCpu.onFailure();
            }

        }catch (Exception e){e.printStackTrace();moblieCpu.onFailure();}

    }


    //获取主页电脑CPU排行榜相关信息
    public interface  GetDeskCpuData{
        /**
         * The argument order differs from the parse order: TopDataList1 gets optionslist,
         * TopDataList2 gets tlist, TopDataList3 gets pinpailist and TopDataList4 gets corelist.
         */
        void onSuccess(int code,
                       List<BeanTopCommon> TopDataList,
                       List<TopType> TopDataList1,
                       List<Time> TopDataList2,
                       List<TopType>TopDataList3,
                       List<TopType> TopDataList4,String time,String scoreurl);
        void onFailure();

    }

    /**
     * Posts the desktop CPU query; b is always sent as true, and type, times, pp and options come
     * from the caller.
     */
    public void getDeskCpuData(int type, int times, int pp, int options, GetDeskCpuData deskCpuData) {

        OkGo.<String>post("https://passport.rankings.example/V2/app/phb/cpu/data.ashx")
                .tag(this)
                .cacheKey("deskcpu")
                .params("type",type)
                .params("times",times)
                .params("pp",pp)
                .params("b",true)
                .params("options",options)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseDeskCpu(response.body(), deskCpuData);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        deskCpuData.onFailure();

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseDeskCpu(response.body(), deskCpuData);

                    }
                });
    }

    /**
     * Same flow as parsePhotoCpu, but here optionslist is a flat TopType list, corelist supplies
     * one more list, and the time choices come from tlist.
     */
    private void parseDeskCpu(String body, GetDeskCpuData deskCpuData) {
        try{
            JSONObject object=new JSONObject(body);
            int code=object.getInt("code");
            if (code==1){
                JSONObject data=object.getJSONObject("data");
                JSONArray list=data.getJSONArray("list");
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                // 解析cpu信息
                Type type_class=new TypeToken<ArrayList<BeanTopCommon>>(){}.getType();
                Gson gson= new Gson();
                List<BeanTopCommon> beans=gson.fromJson(list.toString(),type_class);

                //解析下拉选择内容
                JSONArray optionslist=data.getJSONArray("optionslist");
                Type type_option=new TypeToken<ArrayList<TopType>>(){}.getType();
                // Read as one flat list, unlike the titled map that parsePhotoCpu builds from the
                // same key.
                List<TopType> optionBeans=gson.fromJson(optionslist.toString(),type_option);

                JSONArray  corelist=data.getJSONArray("corelist");
                Type type_core=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> coreBeans=gson.fromJson(corelist.toString(),type_core);

                JSONArray timelist=data.getJSONArray("tlist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();
                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

                JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_pinpai=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_pinpai);


                // coreBeans goes last among the lists, after brandBeans.
                deskCpuData.onSuccess(200,beans,optionBeans,timeBeans,brandBeans,coreBeans,time,scoreurl);

            }else{
                deskCpuData.onFailure();
            }

        }catch (Exception e){e.printStackTrace();deskCpuData.onFailure();}
    }

    //    获取主页电脑显卡排行榜相关数据
    public interface GetDeskGrap{
        /**
         * TopDataList1 maps each toolslist title to its tools. TopDataList4 and TopDataList5 are
         * the data arrays of the first and second optionslist entries, read as resolutions and
         * games.
         */
        void onSuccess(int code,
                       List<BeanTopCommon> TopDataList,
                       Map<String, List<DeskGraphsicardTool>> TopDataList1,
                       List<Time> TopDataList2,
                       List<TopType>TopDataList3,
                       String time,
                       List<DeskGraphsicardResolution>TopDataList4,
                       List<DeskGraphsicardGame> TopDataList5,
                        String scoreurl
        );
        void onFailure();
         }

    /**
     * Posts the desktop GPU query with all seven ints as parameters; the listener is called from
     * the parse of whichever body OkGo delivers.
     */
    public void getDeskGrap(int c,int t,int op,int times,int pp,int f, int tool, GetDeskGrap deskGrap) {
        OkGo.<String>post("https://passport.rankings.example/V2/app/phb/gpu/data.ashx")
                .tag(this)
                .cacheKey("desk_grap")
                .params("t",t)
                .params("op",op)
                .params("times",times)
                .params("f",f)
                .params("c",c)
                .params("tool",tool)
                .params("pp",pp)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseDeskGrap(response.body(), deskGrap);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        deskGrap.onFailure();

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseDeskGrap(response.body(), deskGrap);

                    }
                });
    }

    /**
     * Parses the desktop GPU reply. Unlike the other parsers, it reads optionslist by position:
     * entry 0 must hold the resolution data and entry 1 the game data.
     */
    private void parseDeskGrap(String body, GetDeskGrap deskGrap) {
        try{
            JSONObject object=new JSONObject(body);
            int code=object.getInt("code");
            if (code==1){
                JSONObject data=object.getJSONObject("data");
                JSONArray list=data.getJSONArray("list");
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                // 解析显卡信息
                Type type_class=new TypeToken<ArrayList<BeanTopCommon>>(){}.getType();
                Gson gson= new Gson();
                List<BeanTopCommon> beans=gson.fromJson(list.toString(),type_class);

                JSONArray timelist=data.getJSONArray("tlist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();
                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

                JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_pinpai=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_pinpai);

                JSONArray toolslist=data.getJSONArray("toolslist");
                Map<String, List<DeskGraphsicardTool>> stringListMap=new HashMap<>();
                // Duplicate titles overwrite earlier ones; an empty toolslist leaves the map
                // empty, and the parse still succeeds.
                for (int i=0;i<toolslist.length();i++){
                    Type type_tool=new TypeToken<ArrayList<DeskGraphsicardTool>>(){}.getType();
                    List<DeskGraphsicardTool> toolBeans=gson.fromJson(toolslist.getJSONObject(i).getJSONArray("data").toString(),type_tool);
                    stringListMap.put(toolslist.getJSONObject(i).getString("title"),toolBeans);
                }

                JSONArray optionslist=data.getJSONArray("optionslist");
                // With fewer than two optionslist entries, getJSONObject throws, so the whole
                // reply fails instead of returning partial data.
                JSONArray toption=optionslist.getJSONObject(0).getJSONArray("data");
                Type type_toption=new TypeToken<ArrayList<DeskGraphsicardResolution>>(){}.getType();
                List<DeskGraphsicardResolution> resolutionBeans=gson.fromJson(toption.toString(),type_toption);

                // Entry 1 is read the same way, with the game bean type.
                JSONArray gameoption=optionslist.getJSONObject(1).getJSONArray("data");
                Type type_goption=new TypeToken<ArrayList<DeskGraphsicardGame>>(){}.getType();
                List<DeskGraphsicardGame> gameBeans=gson.fromJson(gameoption.toString(),type_goption);


                deskGrap.onSuccess(200,beans,stringListMap,timeBeans,brandBeans,time,resolutionBeans,gameBeans,scoreurl);

            }else{
                deskGrap.onFailure();
            }

        }catch (Exception e){e.printStackTrace();deskGrap.onFailure();}
    }


    //手机信息
    public interface  GetPhotoTake{
        /**
         * TopDataList1 holds the optionslist choices and is null when ac is dxo; TopDataList2 and
         * TopDataList3 are the tlist times and pinpailist brands.
         */
        void onSuccess(int code,
                       List<BeanTopCommon> TopDataList, List<TopType> TopDataList1,
                       List<Time> TopDataList2,
                       List<TopType>TopDataList3,String time,String scoreurl);
        void onFailure();

    }

    /**
     *
     * @param t 结构
     * @param times 时间类型
     * @param pp 品牌
     * @param options 类型
     * @param ac 请求的信息类型
     * @param getPhotoTake 结果回调
     */
    public void getPhotoCommon(int t, int times, int pp, int options,String ac, GetPhotoTake getPhotoTake) {

        // Same endpoint as getPhotoCPU under its own cache key, without b. ac is also handed to
        // the parser, which uses it to pick the reply shape.
        OkGo.<String>get("https://passport.rankings.example/V2/app/phb/tel/data.ashx")
                .tag(this)
                .cacheKey("phototake")
                .params("t",t)
                .params("ac",ac)
                .params("times",times)
                .params("pp",pp)
                .params("options",options)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        // ac is captured from the call, so cached and network replies parse by the
                        // same rule.
                        parsePhotoTake(ac, response.body(), getPhotoTake);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getPhotoTake.onFailure();

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parsePhotoTake(ac, response.body(), getPhotoTake);

                    }
                });
    }

    /**
     * Parses the list, times and brands the same way for every ac, then branches on ac. With ac
     * equal to dxo, optionslist is never read, so a reply without it still succeeds; any other ac
     * needs optionslist.
     */
    private void parsePhotoTake(String ac, String body, GetPhotoTake getPhotoTake) {
        try{
            JSONObject object=new JSONObject(body);
            int code=object.getInt("code");
            if (code==1){
                JSONObject data=object.getJSONObject("data");
                JSONArray list=data.getJSONArray("list");
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                // 解析排行信息
                Type type_class=new TypeToken<ArrayList<BeanTopCommon>>(){}.getType();
                Gson gson= new Gson();
                List<BeanTopCommon> beans=gson.fromJson(list.toString(),type_class);

                //解析下拉选择内容
                JSONArray timelist=data.getJSONArray("tlist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();
                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

                JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_pinpai=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_pinpai);

                // A null ac throws here, and the catch reports it as onFailure even though the
                // lists above parsed.
                if (ac.equals("dxo")){
                    getPhotoTake.onSuccess(200,beans,null,timeBeans,brandBeans,time,scoreurl);
                }else  {
                    JSONArray  types=data.getJSONArray("optionslist");
                    Type type_option=new TypeToken<ArrayList<TopType>>(){}.getType();
                    List<TopType>optionBeans=gson.fromJson(types.toString(),type_option);
                    getPhotoTake.onSuccess(200,beans,optionBeans,timeBeans,brandBeans,time,scoreurl);

                }

            }else{
                getPhotoTake.onFailure();
            }

        }catch (Exception e){e.printStackTrace();getPhotoTake.onFailure();}
    }

//    手机显卡排行榜

    public interface GetMboileGrap{
        /**
         * Argument order is the list, the tlist times, the pinpailist brands, the optionslist
         * choices, then time and score URL.
         */
        void onSuccess(int code,
                       List<BeanTopCommon> TopDataList,
                       List<Time> TopDataList2,
                       List<TopType>TopDataList3,
                       List<TopType>TopDataList4,
                       String time,
                       String scoreurl
        );
        void onFailure();
    }

    /**
     * Posts the mobile GPU query to its own endpoint with t, op, times and pp.
     */
    public void getMobileGrap(int t,  int op, int times, int pp, GetMboileGrap mboileGrap) {
        OkGo.<String>post("https://passport.rankings.example/V2/app/phb/gpu/mobilegpu.ashx")
                .tag(this)
                .cacheKey("mobile_grap")
                .params("t",t)
                .params("op",op)
                .params("times",times)
                .params("pp",pp)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseMobileGrap(response.body(), mboileGrap);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mboileGrap.onFailure();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseMobileGrap(response.body(), mboileGrap);

                    }
                });
    }

    /**
     * Same flat shape as the non-dxo branch of parsePhotoTake, but optionslist is always required
     * here.
     */
    private void parseMobileGrap(String body, GetMboileGrap mboileGrap) {
        try{
            JSONObject object=new JSONObject(body);
            int code=object.getInt("code");
            if (code==1){
                JSONObject data=object.getJSONObject("data");
                JSONArray list=data.getJSONArray("list");
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                // 解析显卡信息
                Type type_class=new TypeToken<ArrayList<BeanTopCommon>>(){}.getType();
                Gson gson= new Gson();
                List<BeanTopCommon> beans=gson.fromJson(list.toString(),type_class);

                JSONArray  timelist=data.getJSONArray("tlist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();
                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

                JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_pinpai=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_pinpai);

                JSONArray optionslist=data.getJSONArray("optionslist");
                Type type_option=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> optionBeans=gson.fromJson(optionslist.toString(),type_option);

                mboileGrap.onSuccess(200,beans,timeBeans,brandBeans,optionBeans,time,scoreurl);

            }else{
                mboileGrap.onFailure();
            }

        }catch (Exception e){e.printStackTrace();mboileGrap.onFailure();}

    }


    //    获取主页手机CPU排行榜相关信息
    public interface  GetMobileCpuData{
        /**
         * TopDataList holds FirstNode items, each with SecondNode children. TopDataList1 to
         * TopDataList4 are the optionslist, tlist, pinpailist and corelist choices; the last
         * string carries the newUpdate scoreurl.
         */
        void onSuccess(int code,
                       List<BaseNode> TopDataList,
                       List<TopType> TopDataList1,
                       List<Time> TopDataList2,
                       List<TopType>TopDataList3,
                       List<TopType> TopDataList4,
                       String time,String acurl);
        void onFailure();

    }

    /**
     * Posts the mobile CPU query; unlike getDeskCpuData, it does not send b.
     */
    public void getMobileCpuData(int type, int times, int pp, int options, GetMobileCpuData mobileCpuData) {

        OkGo.<String>post("https://passport.rankings.example/V2/app/phb/cpu/mobilecpu.ashx")
                .tag(this)
                .cacheKey("MobileCpu")
                .params("type",type)
                .params("times",times)
                .params("pp",pp)
                .params("options",options)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseMobileCpu(response.body(), mobileCpuData);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mobileCpuData.onFailure();

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseMobileCpu(response.body(), mobileCpuData);

                    }
                });
    }

    /**
     * Builds a two-level tree instead of letting Gson read list directly. Each list item becomes a
     * TopCommonBean wrapped in a FirstNode, and each entry of its subitem array becomes a
     * SecondNode child.
     */
    private void parseMobileCpu(String body, GetMobileCpuData mobileCpuData) {
        try{
            JSONObject object=new JSONObject(body);
            int code=object.getInt("code");
            if (code==1){
                JSONObject data=object.getJSONObject("data");
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                JSONArray list=data.getJSONArray("list");

                List<BaseNode> nodes = new ArrayList<>();
                // Nodes keep the order of list; an empty list gives an empty tree, and the parse
                // still succeeds.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject=list.getJSONObject(i);
                    TopCommonBean top_common_bean=new TopCommonBean();
                    // Each field is read with a strict getter, so one item missing id, score,
                    // name, time, color, nightcolor, logo, companyid, ranking, rankinglogo or bfb
                    // fails the whole reply.
                    top_common_bean.setId(jsonObject.getInt("id"));
                    top_common_bean.setScore(jsonObject.getInt("score"));
                    top_common_bean.setName(jsonObject.getString("name"));
                    top_common_bean.setTime(jsonObject.getString("time"));
                    top_common_bean.setColor(jsonObject.getString("color"));
                    top_common_bean.setNightcolor(jsonObject.getString("nightcolor"));
                    top_common_bean.setLogo(jsonObject.getString("logo"));
                    top_common_bean.setCompanyid(jsonObject.getInt("companyid"));
                    top_common_bean.setRanking(jsonObject.getInt("ranking"));
                    top_common_bean.setRankinglogo(jsonObject.getString("rankinglogo"));
                    top_common_bean.setBfb(jsonObject.getDouble("bfb"));

                    JSONArray sublist=jsonObject.getJSONArray("subitem");
                    Type type_subitem=new TypeToken<ArrayList<BeanTopCommon1>>(){}.getType();
                    // A new Gson is created for each item and shares nothing with the one created
                    // after the loop.
                    Gson gson= new Gson();
                    List<BeanTopCommon1> subitem=gson.fromJson(sublist.toString(),type_subitem);

                    // Children keep the subitem order; an empty subitem array gives a FirstNode
                    // with no children.
                    List<BaseNode> mSubItems = new ArrayList<>();
                    for (BeanTopCommon1 subItem : subitem) {
                        mSubItems.add(new SecondNode(subItem));
                    }

                    nodes.add(new FirstNode(mSubItems, top_common_bean));

                    // The bean also keeps the parsed subitem list, set after the bean has been
                    // passed to FirstNode.
                    top_common_bean.setSubitem(subitem);
                }

                //解析下拉选择内容
                JSONArray optionslist=data.getJSONArray("optionslist");
                Type type_option=new TypeToken<ArrayList<TopType>>(){}.getType();
                // Declared again here because the loop's gson exists only inside each pass of the
                // loop.
                Gson gson= new Gson();
                List<TopType> optionBeans=gson.fromJson(optionslist.toString(),type_option);

                JSONArray  corelist=data.getJSONArray("corelist");
                Type type_core=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> coreBeans=gson.fromJson(corelist.toString(),type_core);

                JSONArray timelist=data.getJSONArray("tlist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();
                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

                JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_pinpai=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_pinpai);


                // scoreurl fills the acurl position, and coreBeans comes last among the lists.
                mobileCpuData.onSuccess(200,nodes,optionBeans,timeBeans,brandBeans,coreBeans,time,scoreurl);

            }else{
                mobileCpuData.onFailure();
            }

        }catch (Exception e){e.printStackTrace();mobileCpuData.onFailure();}
    }

//获取主页电动汽车排行榜的相关信息

    public interface GetBevMileage{
        /**
         * TopDataList2 is the tlist times, TopDataList3 the pinpailist brands, TopDataList4 the
         * typelist choices and TopDataList5 the piplist choices.
         */
        void onSuccess(int code,
                       List<BeanTopCommon> TopDataList,
                       List<Time> TopDataList2,
                       List<TopType>TopDataList3,
                       List<TopType>TopDataList4,
                       List<TopType>TopDataList5,
                       String time,String scoreurl
        );
        void onFailure();
    }

    /**
     * Posts the electric car query with ac fixed to evs; d, times, pp and bz come from the caller.
     */
    public void getBevMileage(int d,int times,int pp,int bz, GetBevMileage getBevMileage) {
        OkGo.<String>post("https://passport.rankings.example/V2/app/phb/data.ashx")
                .tag(this)
                .cacheKey("bev")
                .params("ac","evs")
                .params("times",times)
                .params("pp",pp)
                .params("d",d)
                .params("bz",bz)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseBevMileage(response.body(), getBevMileage);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getBevMileage.onFailure();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseBevMileage(response.body(), getBevMileage);

                    }
                });
    }

    /**
     * Parses the electric car reply. list, typelist, piplist, tlist and pinpailist must all be
     * present as arrays, or the catch reports onFailure.
     */
    private void parseBevMileage(String body, GetBevMileage getBevMileage) {
        try{
            JSONObject object=new JSONObject(body);
            int code=object.getInt("code");
            if (code==1){

                JSONObject data=object.getJSONObject("data");
                JSONArray list=data.getJSONArray("list");
                String time=data.getJSONArray("newUpdate").getJSONObject(0).getString("time");
                String scoreurl=data.getJSONArray("newUpdate").getJSONObject(0).getString("scoreurl");
                // 解析电动汽车信息
                Type type_class=new TypeToken<ArrayList<BeanTopCommon>>(){}.getType();
                Gson gson= new Gson();
                List<BeanTopCommon> beans=gson.fromJson(list.toString(),type_class);

                //解析下拉选择内容
                JSONArray ckind=data.getJSONArray("typelist");
                Type type_option=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> typeBeans=gson.fromJson(ckind.toString(),type_option);

                JSONArray ppiinlist=data.getJSONArray("piplist");
                Type type_pin=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> pipBeans=gson.fromJson(ppiinlist.toString(),type_pin);

                JSONArray timelist=data.getJSONArray("tlist");
                Type type_time=new TypeToken<ArrayList<Time>>(){}.getType();
                List<Time> timeBeans=gson.fromJson(timelist.toString(),type_time);

                JSONArray pinpailist=data.getJSONArray("pinpailist");
                Type type_core=new TypeToken<ArrayList<TopType>>(){}.getType();
                List<TopType> brandBeans=gson.fromJson(pinpailist.toString(),type_core);



                // The lists are passed in a different order than they were parsed: times and
                // brands before the type and piplist choices.
                getBevMileage.onSuccess(200,beans,timeBeans,brandBeans,typeBeans,pipBeans,time,scoreurl);
            }else{
                getBevMileage.onFailure();
            }
        }catch (Exception e){
                // The try also covers the onSuccess call above, so an exception thrown by the
                // listener is followed by onFailure.
                e.printStackTrace();
                getBevMileage.onFailure();
        }
    }



}
