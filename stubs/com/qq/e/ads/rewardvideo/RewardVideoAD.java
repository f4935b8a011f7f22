/*
 * Stand-in for the GDT (Tencent) rewarded video ad (ad services are not rebuilt). Callbacks are
 * posted to the main looper. An empty app or placement id fails to load, any other loads and then
 * caches its video; a shown ad plays to the end (show, expose, reward, complete, close) and is
 * used up until loaded again.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onError(new AdError(4001, "invalid app or placement id")));
            return;
        }
        handler.post(() -> {
            loaded = true;
            shown = false;
            listener.onADLoad();
        });
        handler.post(listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * No video plays here, so onADClick never fires and every show rewards; GDT plays the video
     * and reports the viewer's actions.
     */
    public void showAD() {
        if (!loaded || shown) {
            handler.post(() -> listener.onError(new AdError(4014, "ad not loaded or already shown")));
            return;
        }
        shown = true;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(listener::onReward);
        handler.post(listener::onVideoComplete);
        handler.post(listener::onADClose);
    }
}
