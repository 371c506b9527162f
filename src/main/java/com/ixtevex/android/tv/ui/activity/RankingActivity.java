/*
 * Shows three ranking lists (daily, weekly, total), each a single-column grid backed by its own
 * adapter. initViews finds the lists, attaches the adapters and starts loading, and onResume loads
 * all three again. loadRanking sends one GET request per period and parses the JSON reply into
 * RankingItem objects. It posts the finished list to RankingListUpdater on the UI thread. Failures
 * are posted as runnables built with the RankingCallback.
 */
package com.ixtevex.android.tv.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import base.BaseActivity;

import tasks.RankingListUpdater;

import app.callback.ActionRunnable;
import app.callback.DispatchRunnable;

import app.font.ArgumentTask;

import adapter.RankingAdapter;

import config.AppConfig;
import config.ConfigStore;

import bean.RankingItem;

import request.GetRequest;

import androidx.viewbinding.ViewBinding;

import callback.ResponseCallback;

import response.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 影视排行榜Activity
 * 支持今日、本周、总榜三个排行榜
 */
public class RankingActivity extends BaseActivity {

    public static final int NONE = 0;

    /**
     * Each list pairs with the adapter of the same period. If findViewById finds no such view, the
     * list and its adapter both stay null.
     */
    public RecyclerView dailyList;
    public RecyclerView weeklyList;
    public RecyclerView totalList;

    public RankingAdapter dailyAdapter;
    public RankingAdapter weeklyAdapter;
    public RankingAdapter totalAdapter;

    // The ranking request's callback; the runnables that toast its failures reach the screen
    // through outer.
    public abstract static class RankingCallback extends ResponseCallback {
        public final RankingActivity outer;

        public RankingCallback(RankingActivity outer) {
            this.outer = outer;
        }
    }

    @Override
	public final void initViews() {
    
        setTitle("影视排行榜");
        
        // 获取各个列表的RecyclerView
        dailyList = findViewById(R.id.dailyRankingList);
        weeklyList = findViewById(R.id.weeklyRankingList);
        totalList = findViewById(R.id.totalRankingList);
        
        // 初始化适配器（带 null 检查）
        if (dailyList != null) {
            dailyAdapter = new RankingAdapter(this);
            dailyList.setAdapter(dailyAdapter);
            dailyList.setLayoutManager(new GridLayoutManager(this, 1));
            Log.d("RankingActivity", "今日排行榜设置完成");
        }
        
        if (weeklyList != null) {
            weeklyAdapter = new RankingAdapter(this);
            weeklyList.setAdapter(weeklyAdapter);
            weeklyList.setLayoutManager(new GridLayoutManager(this, 1));
            Log.d("RankingActivity", "本周排行榜设置完成");
        }
        
        if (totalList != null) {
            totalAdapter = new RankingAdapter(this);
            totalList.setAdapter(totalAdapter);
            totalList.setLayoutManager(new GridLayoutManager(this, 1));
            Log.d("RankingActivity", "总榜排行榜设置完成");
        }
        
        Log.d("RankingActivity", "所有排行榜设置完成");
        
        // 加载所有排行榜数据
        loadAllRankings();
    
}
    
    
    /**
     * 加载所有排行榜数据
     */
    public final void loadAllRankings() {
        // The three requests are independent and may finish in any order. Each carries its own
        // adapter and type, so replies never cross lists. An adapter left null in initViews is
        // passed on as is.
        loadRanking("daily", dailyAdapter);
        loadRanking("weekly", weeklyAdapter);
        loadRanking("total", totalAdapter);
    }
    
    /**
     * 页面恢复时刷新数据
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("RankingActivity", "onResume - 刷新排行榜数据");
        // Fetches all three lists again every time the activity resumes.
        loadAllRankings();
    }
    
    /**
     * 加载单个排行榜数据
     */
    public final void loadRanking(String type, RankingAdapter adapter) {
        // 从配置中获取API地址
        String apiUrl = ConfigStore.getString("adm_url", AppConfig.serverUrl());
        
        // With no configured or default base URL, this period is skipped: nothing is requested and
        // only an error is logged.
        if (TextUtils.isEmpty(apiUrl)) {
            Log.e("RankingActivity", "API地址为空，无法加载排行榜数据");
            return;
        }
        
        // For example, base B and type weekly give
        // B/api/ranking/getRankingList?type=weekly&limit=50, which asks for at most 50 entries.
        String url = apiUrl + "/api/ranking/getRankingList?type=" + type + "&limit=50";
        
        Log.d("RankingActivity", "开始加载 " + type + " 排行榜数据，URL: " + url);
        
        GetRequest<String> request = new GetRequest<>(url);
        // The anonymous callback captures type and adapter, so each reply is parsed for, and
        // delivered to, the list that asked for it.
        request.execute(new RankingCallback(this) {
            @Override
            public final void onSuccess(Response<String> response) {
                try {
                    String responseData = response.body;
                    Log.d("RankingActivity", type + " 排行榜数据获取成功: " + responseData);
                    
                    JSONObject jsonResponse = new JSONObject(responseData);
                    int code = jsonResponse.getInt("code");
                    
                    // Only code 1 counts as success. Any other code shows the server's msg, or a
                    // default text when msg is missing.
                    if (code == 1) {
                        // code=1表示成功
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray listArray = data.getJSONArray("list");
                        List<RankingItem> rankingList = new ArrayList<>();
                        
                        for (int i = 0; i < listArray.length(); i++) {
                            JSONObject item = listArray.getJSONObject(i);
                            RankingItem rankingItem = new RankingItem();
                            // A missing ranking falls back to the position, so the third entry
                            // without one gets 3. vod_id and vod_name are required: a missing one
                            // throws, and the whole list is dropped into the JSONException branch.
                            rankingItem.ranking = item.optInt("ranking", i + 1);
                            rankingItem.vodId = item.getString("vod_id");
                            rankingItem.vodName = item.getString("vod_name");
                            rankingItem.vodPic = item.optString("vod_pic", "");
                            rankingItem.vodContent = item.optString("vod_content", "");
                            rankingItem.vodRemarks = item.optString("vod_remarks", "");

                            // 根据类型获取对应的播放次数
                            switch (type) {
                            // The play-count field depends on the period: daily reads
                            // daily_play_count, and weekly and total read their own fields. A
                            // missing field or an unknown type gives 0.
                            case "daily":
                                rankingItem.playCount = item.optInt("daily_play_count", 0);
                                break;
                            case "weekly":
                                rankingItem.playCount = item.optInt("weekly_play_count", 0);
                                break;
                            case "total":
                                rankingItem.playCount = item.optInt("total_play_count", 0);
                                break;
                            default:
                                rankingItem.playCount = 0;
                                break;
                            }

                            rankingItem.siteKey = item.optString("site_key", "");
                            
                            rankingList.add(rankingItem);
                        }
                        
                        // 在主线程更新UI
                        runOnUiThread(new RankingListUpdater(adapter, rankingList, type, 3));
                    } else {
                        String msg = jsonResponse.optString("msg", "获取排行榜失败");
                        runOnUiThread(new ArgumentTask(this, msg, 18));
                    }
                    
                } catch (JSONException e) {
                    Log.e("RankingActivity", type + " 排行榜数据解析失败: " + e.getMessage());
                    runOnUiThread(new ActionRunnable(this, 22));
                }
            }
            
            @Override
            public final void onError(Response<String> response) {
                // Network failures are logged with the error's message and handed to the UI thread
                // like parse failures; no retry is made.
                Log.e("RankingActivity", type + " 排行榜数据获取失败: " + response.error.getMessage());
                runOnUiThread(new DispatchRunnable(this, 22));
            }
        });
    }
    

    @Override
    public final ViewBinding getBinding() {
        // 使用现有的activity_ranking布局文件
        return new ViewBinding() {
            @Override
            public final View getRoot() {
                // Each call of getRoot inflates a new activity_ranking hierarchy with no parent,
                // so repeated calls return different views. initViews finds its lists through
                // findViewById on the activity, not through this binding.
                return RankingActivity.this.getLayoutInflater().inflate(R.layout.activity_ranking, null);
            }
        };
    }
}
