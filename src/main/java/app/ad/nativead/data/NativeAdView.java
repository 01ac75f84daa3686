/*
 * Wraps an ad's root view together with a fluent builder that records resource ids for the media,
 * icon, title, body, call-to-action, description and label children. Each builder setter stores
 * one id and returns the builder, so calls can be chained, and build passes the builder to the
 * constructor. The constructor copies every id into a local but keeps only the root view, which
 * onAdShown returns.
 */
package app.ad.nativead.data;

import android.view.View;

import java.util.Collections;

public class NativeAdView {
 public  View      adView;
 public NativeAdView(AdViewBuilder builder) {
  int            defaultId    = builder.defaultId;
  int            mediaId      = builder.mediaId;
  int            iconId       = builder.iconId;
  int             titleId     = builder.titleId;
  int            bodyId       = builder.bodyId;
  int            ctaId        = builder.ctaId;
  int            descId       = builder.descId;
  int            adLabelId = builder.adLabelId;
  this.adView                 = builder.view;
 }

 public static final class AdViewBuilder{
  /**
   * Field initializers run in declaration order, so this 0 has to stay above the id fields that
   * copy it; 0 marks an id as not set.
   */
  public final     int   defaultId = 0;
  public  int        mediaId   = defaultId;
  public  int        iconId    = defaultId;
  public  int        titleId   = defaultId;
  public   int        bodyId    = defaultId;
  public    int        ctaId     = defaultId;
  public     View       view;
  public  int descId=defaultId;
  /**
   * No setter exists for this id, so it stays 0.
   */
  public int adLabelId=defaultId;
  public AdViewBuilder (View adView) {
   Collections.emptyMap();
   this.view = adView;
  }

  public final AdViewBuilder setDescId(int descId) {
   this.descId = descId;
   return this;
  }

  public final AdViewBuilder setIconId(int iconId) {
   this.iconId = iconId;
   return this;
  }

  public final AdViewBuilder setTitleId(int titleId) {
   this.titleId = titleId;
   return this;
  }

  public final AdViewBuilder setBodyId(int bodyId) {
   this.bodyId = bodyId;
   return this;
  }

  public final AdViewBuilder setCtaId(int ctaId) {
   this.ctaId = ctaId;
   return this;
  }

  public final AdViewBuilder setMediaId(int mediaId) {
   this.mediaId = mediaId;
   return this;
  }
  /**
   * Each call creates a new NativeAdView, so one builder can produce several.
   */
  public final NativeAdView build() {
   return new NativeAdView(this);
  }
 }

 /**
  * Returns the same view that was given to the builder.
  */
 public View onAdShown(){
  return this.adView;
 }
}
