/*
 * WebView client for the action video page. It blocks all navigation, reports page-load time and
 * load errors through EventTracker, and on an error marks the helper's video as loaded and calls
 * onVideoReady on the callback's holder.
 */
package app.speaker;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.EventTracker;
import app.workout.fragment.ActionCallback;

public class VideoWebViewClient extends WebViewClient {
    public final VideoWebHelper host;
    public final long startTime;

    public VideoWebViewClient(VideoWebHelper helper, long startTime) {
        this.host = helper;
        this.startTime = startTime;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the host handled the URL, so the page never navigates; only
        // this String overload is overridden.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Elapsed time is truncated to whole seconds: 3700 ms is logged as "pageFinished:3s".
        EventTracker.trackEvent(this.host.activity, "action_web_video", new StringBuilder("pageFinished:").append((System.currentTimeMillis() - this.startTime) / 1000).append("s").toString());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // getErrorCode and getDescription need API 23; on lower levels the error's toString is
        // logged instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EventTracker.trackEvent(this.host.activity, "action_web_video", new StringBuilder("error:").append(Build.VERSION.SDK_INT).append("::").append(error.getErrorCode()).append("::").append(error.getDescription().toString()).toString());
        } else {
            EventTracker.trackEvent(this.host.activity, "action_web_video", new StringBuilder("error:").append(Build.VERSION.SDK_INT).append("::").append(error.toString()).toString());
        }
        // An error counts as loaded so the ready callback still runs; the cast requires the
        // callback to be an ActionCallback.
        this.host.videoLoaded = true;
        ((ActionCallback) this.host.callback).holder.onVideoReady();
    }
}
