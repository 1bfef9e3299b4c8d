/*
 * Carries settings for a page: a url, title, integer-keyed string params, a TrackCallback and two
 * display flags. Builder starts with an empty param map and showProgress on, and has no setters
 * for title or showProgress; build passes its own map, not a copy, so later putParam calls also
 * show up in configs already built.
 */
package app.progress.timer;

import app.util.StringUtils;
import app.workout.WorkoutManager;

import java.util.HashMap;
import java.util.Map;

public class WebConfig {
  public String url = "";
  
  public String title = "";
  
  public Map<Integer, String> params;
  
  public WorkoutManager.TrackCallback sink;
  
  public boolean fullscreen;
  
  public boolean showProgress;
  
  public WebConfig(String url, String title, Map<Integer, String> params, WorkoutManager.TrackCallback trackCallback, boolean fullscreen, boolean showProgress, UnusedMarker marker) {
    this.url = url;
    this.title = title;
    this.params = params;
    this.sink = trackCallback;
    this.fullscreen = fullscreen;
    this.showProgress = showProgress;
  }
  
  public static class Builder {
    public String url = "";
    
    public String title = "";
    
    public Map<Integer, String> params;
    
    public WorkoutManager.TrackCallback sink;
    
    public boolean fullscreen;
    
    public boolean showProgress;
    
    public Builder() {
      this.params = new HashMap<Integer, String>();
      this.showProgress = true;
    }
    
    /**
     * Stores StringUtils.concat of the Android asset URL base and the given path; without this
     * call url keeps its initial value.
     */
    public Builder setUrl(String assetPath) {
      this.url = StringUtils.concat("file:///android_asset/", assetPath);
      return this;
    }
    
    public Builder setSink(WorkoutManager.TrackCallback trackCallback) {
      this.sink = trackCallback;
      return this;
    }
    
    public Builder setFullscreen(boolean fullscreen) {
      this.fullscreen = fullscreen;
      return this;
    }
    
    /**
     * A repeated key replaces the earlier value.
     */
    public Builder putParam(int key, String value) {
      this.params.put(Integer.valueOf(key), value);
      return this;
    }
    
    public WebConfig build() {
      return new WebConfig(this.url, this.title, this.params, this.sink, this.fullscreen, this.showProgress, null);
    }
  }
}
