/*
 * Embeds a YouTube video in a WebView by loading a bundled HTML page whose query string carries
 * the video id, the start offset, the activity name and the package. loadVideo creates the
 * WebView, enables JavaScript and registers a VideoJsBridge under the activity's simple class
 * name. It opens the YouTube app instead on SDKs below Lollipop, when videoLoaded is true, or when
 * setup throws. Through the bridge, the page can request a simulated touch and send analytics, and
 * Java can pause or stop playback. destroy stops playback and tears the WebView down.
 */
package app.speaker;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.analytics.EventTracker;
import app.workout.fragment.ActionCallback;
import landador.kegelexercises.pelvicfloor.pfm.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoWebHelper {

    public Activity activity;
    /**
     * Last segment of the activity's local class name; it serves both as the JavaScript interface
     * name and as the activityname query parameter.
     */
    public String activityName;
    public String packageName;
    public String videoUrl;

    public WebView webView;
    public VideoCallback callback;
    /**
     * Set to false in the constructor; while it is true, loadVideo skips the WebView and opens the
     * YouTube app.
     */
    public boolean videoLoaded = false;
    public VideoWebHelper.VideoJsBridge jsBridge;

    public VideoWebHelper(Activity activity, String videoUrl) {
        this.activity = activity;
        // getLocalClassName can be a dotted path relative to the package, so only the last segment
        // is kept, e.g. "ui.PlayerActivity" becomes "PlayerActivity"; an empty name leaves
        // activityName empty.
        String fullClassName = this.activity.getLocalClassName();
        String simpleClassName = "";
        if (!TextUtils.isEmpty(fullClassName)) {
            String[] classNameArr = fullClassName.split("\\.");
            if (classNameArr != null && classNameArr.length != 0) {
                simpleClassName = classNameArr[classNameArr.length - 1];
            }

        }

        activityName = simpleClassName;
        packageName = activity.getPackageName();
        this.videoUrl = videoUrl;
        videoLoaded = false;
    }

    /** 加载youtube网站 */
    public void loadVideo(ViewGroup container, VideoCallback callback) {
        // When callback, activity or container is null, nothing happens and callback is not
        // stored; otherwise callback must be an ActionCallback, because every branch below casts
        // it.
        if (callback != null && activity != null && container != null) {
            this.callback = callback;
            // The embedded path needs API 21 or later and a helper that is not already marked as
            // loaded.
            boolean isSdkSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

            isSdkSupport = isSdkSupport && !videoLoaded;
            if (isSdkSupport) {
                // Taken before the WebView is created and handed to VideoWebViewClient.
                long startTime = System.currentTimeMillis();
                EventTracker.trackEvent(activity, "action_web_video", "web_init");
                try {
                    this.webView = new WebView(this.activity);
                    webView.setBackgroundColor(activity.getResources()
                            .getColor(R.color.wp_black));
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Removing existing children leaves the new WebView as the container's only
                    // view, filling it.
                    container.removeAllViews();
                    container.addView(webView, params);
                    webView.getSettings().setJavaScriptEnabled(true);
                    jsBridge = new VideoWebHelper.VideoJsBridge();
                    // Registered under activityName, the same value the page receives in its
                    // activityname parameter.
                    webView.addJavascriptInterface(jsBridge, activityName);
                    webView.getSettings().setDefaultTextEncodingName("utf-8");

                    isSdkSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

                    if (isSdkSupport) {
                        // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached resources are used
                        // when available, even if expired, and the network is used otherwise.
                        webView.getSettings().setCacheMode(1);
                    }
                    // File.separator is "/" on Android, so this points at pauseVideo/webvideo.html
                    // inside the app's assets.
                    String finalUrl = "file:////android_asset" + File.separator + "pauseVideo" + File.separator + "webvideo.html";

                    webView.loadUrl(buildUrl(finalUrl));

                    // The client receives the start timestamp captured before the WebView was
                    // built.
                    webView.setWebViewClient(new VideoWebViewClient(this, startTime));
                    ((ActionCallback) this.callback).holder.resetToAnimation();
                } catch (Throwable e) {
                    // Catching Throwable also covers Errors raised while creating the WebView;
                    // every failure falls back to the YouTube app.
                    e.printStackTrace();
                    ((ActionCallback) this.callback).holder.openYoutubeApp();
                }

            } else {
                ((ActionCallback) this.callback).holder.openYoutubeApp();
            }
        }
    }

    /** 通过url拿到youtube视频的id */
    public final String extractYoutubeId(String url) {
        // Returns null for a null or blank URL, and an empty string when no id is found.
        if (url != null && url.trim().length() > 0) {
            String pattern ="(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";
            Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher matcher = compiledPattern.matcher(url);
            boolean hasVideoId = matcher.find();
            return hasVideoId ? matcher.group(1) : "";
        } else {
            return null;
        }
    }

    /** 拼接视频页面参数，gotime为视频起始秒数 */
    public final String buildUrl(String webUrl) {
        // Query parameters are appended in the order videoid, activityname, devicetype, gotime,
        // pkg.
        StringBuilder urlBuilder = new StringBuilder(webUrl).append("?videoid=");
        // A null id from a blank videoUrl is appended as the literal text "null".
        urlBuilder.append(extractYoutubeId(videoUrl)).append("&activityname=");
        urlBuilder.append(activityName).append("&devicetype=");
        // devicetype is always 1.
        urlBuilder.append(1).append("&gotime=");
        String url = videoUrl;
        int gotime=0;

        try {
            // Markers are tried in this order, and the loop stops at the first one found, even
            // when the text after it matches no format and gotime stays 0.
            String[] pattern = {"&t=", "#t=", "&#t="};
            for (String p : pattern) {
                int index = url.lastIndexOf(p);
                if (index != -1) {
                    String subString = url.substring(index + p.length());
                    // Examples: "&t=1m30s" gives 1*60+30 = 90; "&t=45s" gives 45 because s is the
                    // last character; "&t=45" gives 45 as all digits; "&t=45s&x=1" matches none
                    // and leaves 0.
                    if (subString.contains("m") && subString.contains("s")) {
                        int minute = Integer.parseInt(subString.substring(0, subString.indexOf("m")));
                        int second = Integer.parseInt(subString.substring(subString.indexOf("m") + 1, subString.indexOf("s")));
                        gotime = minute * 60 + second;
                    } else if (subString.indexOf("s") == subString.length() - 1) {
                        gotime = Integer.parseInt(subString.substring(0, subString.indexOf("s")));
                    } else if (TextUtils.isDigitsOnly(subString)) {
                        gotime = Integer.parseInt(subString);
                    }
                    break;
                }
            }
        } catch (NumberFormatException e) {
            // A null videoUrl or a non-numeric part ends up here before any assignment, so gotime
            // is sent as 0.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuilder.append(gotime).append("&pkg=").append(packageName);
        return urlBuilder.toString();
    }

    /** 销毁 */
    public void destroy() {
        callback = null;
        // Playback is stopped through the page first, then clients are detached, JavaScript is
        // disabled and the cache cleared before destroy; an exception from destroy is printed, and
        // the field is nulled either way.
        if (webView != null) {
            if (jsBridge != null) {
                jsBridge.stopVideo(webView);
                jsBridge = null;
            }

            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();

            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            webView = null;
        }

    }

    /**
     * Empty marker type; loadVideo casts it to ActionCallback to reach its holder.
     */
    public interface VideoCallback {
    }

    /** 包含javascript接口的封装类 */
    public class VideoJsBridge {
        // Lets TouchSimulator reach the helper's web view
        public final VideoWebHelper helper = VideoWebHelper.this;

        /**
         * JavaScript interface methods run on a WebView background thread, so posting to the
         * WebView runs the TouchSimulator on the UI thread 1.2 seconds later.
         */
        @JavascriptInterface
        public void analogPlayVideo() {
            if (webView != null) {
                webView.postDelayed(new TouchSimulator(this), 1200L);
            }

        }

        /**
         * The event argument is unused; category, action and label are logged under the keys
         * t_category, t_action and t_label, and only while activity is set.
         */
        @JavascriptInterface
        public void gareport(String event, String category, String action, String label) {
            if (activity != null) {
                EventTracker.trackEvent(activity, "action_webvideo", new String[]{"t_category", "t_action", "t_label"}, new String[]{category, action, label});
            }

        }

        /**
         * Not exposed to JavaScript; Java calls it to run the page's pauseVideo function.
         */
        public void pauseVideo(WebView view) {
            if (view != null) {
                view.loadUrl("javascript:pauseVideo()");
            }

        }

        /**
         * Runs the page's stopVideo and then clearVideo; destroy calls this before tearing the
         * WebView down.
         */
        public void stopVideo(WebView view) {
            if (view != null) {
                //调用js代码
                view.loadUrl("javascript:stopVideo()");
                view.loadUrl("javascript:clearVideo()");
            }

        }
    }
}
