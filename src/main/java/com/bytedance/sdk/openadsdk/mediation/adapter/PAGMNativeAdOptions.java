/*
 * Plain mutable holder for a native ad's assets: the setters store the title, description, button
 * text, icon, media view and logo view, and the PAGNativeAdData getters return those same
 * references. Nothing is validated or defaulted, so any asset that was never set reads back as
 * null.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;

public class PAGMNativeAdOptions implements PAGNativeAdData {

  private View adLogoView;
  private String buttonText;
  private String description;
  private PAGImageItem icon;
  private PAGMediaView mediaView;
  private String title;

  @Override
  public View getAdLogoView() {
    return this.adLogoView;
  }

  @Override
  public String getButtonText() {
    return this.buttonText;
  }

  @Override
  public String getDescription() {
    return this.description;
  }

  @Override
  public PAGImageItem getIcon() {
    return this.icon;
  }

  @Override
  public PAGMediaView getMediaView() {
    return this.mediaView;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  public void setAdLogoView(View view) {
    this.adLogoView = view;
  }

  public void setButtonText(String text) {
    this.buttonText = text;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setMediaView(PAGMediaView mediaView) {
    this.mediaView = mediaView;
  }

  /**
   * Fills the icon field that getIcon returns; no setter is named after the icon itself.
   */
  public void setPagImageItem(PAGImageItem icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
