// Stand-in for Baidu's content SDK (an ad/content service), not the real SDK: serves the news of a
// plain content file, one "channel<TAB>title<TAB>url" a line, named by the system property
// baidu.cpu.content.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {

    public static final String CONTENT_FILE = "baidu.cpu.content";
    public static final int PAGE_SIZE = 10;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> map);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final String appId;
    private final CPUAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /** Answers page (from 1) of the channel on the main looper. */
    public void loadAd(int page, int channelId) {
        if (TextUtils.isEmpty(appId) || appId.trim().isEmpty()) {
            main.post(() -> listener.onAdError("app id is blank", 1001));
            return;
        }
        List<IBasicCPUData> channel = new ArrayList<>();
        // Content comes from the file named by this property on every call, not from Baidu's
        // content service over the network as in the real SDK; no property or an unreadable file
        // gives an empty channel and so onAdError.
        String file = System.getProperty(CONTENT_FILE);
        try {
            for (String line : file == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t");
                if (parts.length == 3 && parts[0].trim().equals(String.valueOf(channelId))) {
                    channel.add(new Item(parts[1].trim(), parts[2].trim()));
                }
            }
        } catch (IOException e) {
            channel.clear();
        }
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        List<IBasicCPUData> result = new ArrayList<>(channel.subList(Math.min(from, channel.size()), Math.min(from + PAGE_SIZE, channel.size())));
        main.post(() -> {
            if (result.isEmpty()) {
                listener.onAdError("no content for channel " + channelId + " page " + page, 1002);
            } else {
                listener.onAdLoaded(result);
            }
        });
    }

    private static class Item implements IBasicCPUData {
        private final String title;
        private final String url;

        Item(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public void handleClick(View view) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
