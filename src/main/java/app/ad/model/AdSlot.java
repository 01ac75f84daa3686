/*
 * Mutable holder for one ad request's settings and its timing marks. Every field is public and
 * also reachable through getters and setters, so both routes read and write the same state. The
 * nested Builder collects the request-side values, and build() copies them into a fresh AdSlot
 * through its setters. Builder fields with no chained method, such as interval and
 * the timing marks after loadTime, reach build() only if assigned directly; otherwise they arrive
 * as zero. toString writes the fields one per line.
 */
package app.ad.model;

import app.ad.sdk.core.common.Defaults;

public class AdSlot {
	//媒体id
	public String appKey;
	//广告位id
	public String placementId;
	//广告位宽高
	public float width;
	public float height;
	//轮播时间
	public long interval;
	//广告的类型
	public Defaults.AdType adType;
	//请求超时时间
	public int timeout;
	//广告图片宽高
	public float adImageWidth;
	public float adImageHeight;
	//模板id
	public int templateId;
	//是否隐藏关闭按钮
	public boolean hideClose;

	//本次请求的id
	public String requestId;

	//本次请求的是第几个广告
	public int bannerIndex;
	//请求加载时间
	public long loadTime;
	//服务端返回数据时间
	public long loadSucTime;
	//广告展示成功时间
	public long renderSucTime;


	//物料类型
	public int materialType;
	//展现时间
	public long showTime;
	//延迟展现时间
	public long delayShowTime;
	//点击时间
	public long clickTime;


	/**
	 * Leaves every field at its Java default (null, 0 or false) until a setter, a direct
	 * assignment or the Builder fills it.
	 */
	public AdSlot(){

	}


	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Always returns true; there is no backing field, and toString prints the same constant.
	 */
	public boolean isSupportDeepLink() {
		return true;
	}

	public Defaults.AdType getAdType() {
		return adType;
	}

	public void setAdType(Defaults.AdType adType) {
		this.adType = adType;
	}

	/**
	 * Timeout has a setter but no getter, so it is read through the public field.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setTemplateStyle(int i) {

	}

	public int getMaterialType() {
		return materialType;
	}

	/**
	 * The Builder does not copy this value and toString does not print it, so it is set only here
	 * or through the public field.
	 */
	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}

	/**
	 * The Builder has a showTime field but no chained method for it, so a built slot gets 0 here
	 * unless that field was assigned directly.
	 */
	public long getShowTime() {
		return showTime;
	}

	public void setShowTime(long showTime) {
		this.showTime = showTime;
	}

	public long getClickTime() {
		return clickTime;
	}

	public void setClickTime(long clickTime) {
		this.clickTime = clickTime;
	}

	public float getAdImageWidth() {
		return adImageWidth;
	}

	public void setAdImageWidth(float adImageWidth) {
		this.adImageWidth = adImageWidth;
	}

	public float getAdImageHeight() {
		return adImageHeight;
	}

	public void setAdImageHeight(float adImageHeight) {
		this.adImageHeight = adImageHeight;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public boolean isHideClose() {
		return hideClose;
	}

	public void setHideClose(boolean hideClose) {
		this.hideClose = hideClose;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public long getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public long getLoadSucTime() {
		return loadSucTime;
	}

	public void setLoadSucTime(long loadSucTime) {
		this.loadSucTime = loadSucTime;
	}

	public long getRenderSucTime() {
		return renderSucTime;
	}

	public void setRenderSucTime(long renderSucTime) {
		this.renderSucTime = renderSucTime;
	}

	public long getDelayShowTime() {
		return delayShowTime;
	}

	public void setDelayShowTime(long delayShowTime) {
		this.delayShowTime = delayShowTime;
	}

	public void setBannerIndex(int bannerIndex) {
		this.bannerIndex = bannerIndex;
	}

	/** The placement's registered settings, attached after build. */
	public ad.core.base.AdSlotParams config;

	public void setConfig(ad.core.base.AdSlotParams config) {
		this.config = config;
	}

	/** The report type of this request's error reports. */
	public int getReportType() {
		return iII111i.i1.i1II.i1II.upload.ErrorReporter.DEFAULT_REPORT_TYPE;
	}

	/**
	 * Puts each field on its own line, each preceded by a newline. materialType is left out, and
	 * isSupportDeepLink is written as the literal true.
	 */
	@Override
	public String toString() {
		return "JadSlot{" +
				"\nappKey='" + appKey + '\'' +
				"\nplacementId='" + placementId + '\'' +
				"\nwidth=" + width +
				"\nheight=" + height +
				"\nisSupportDeepLink=true" +
				"\ninterval=" + interval +
				"\nadType=" + adType +
				"\ntimeout=" + timeout +
				"\nadImageWidth=" + adImageWidth +
				"\nadImageHeight=" + adImageHeight +
				"\ntemplateId=" + templateId +
				"\nhideClose=" + hideClose +
				"\nrequestId='" + requestId + '\'' +
				"\nbannerIndex=" + bannerIndex +
				"\nloadTime=" + loadTime +
				"\nloadSucTime=" + loadSucTime +
				"\nrenderSucTime=" + renderSucTime +
				"\nshowTime=" + showTime +
				"\ndelayShowTime=" + delayShowTime +
				"\nclickTime=" + clickTime +
				'}';
	}

	/**
	 * Collects request settings through chained calls that each return this, for example new
	 * Builder().appKey(k).placementId(p).adType(t).build().
	 */
	public static class Builder{
		
		public String appKey;
		public String placementId;
		public float width;
		public float height;
		public long interval;
		/**
		 * Set by adType(); build() passes it to setAdType.
		 */
		public Defaults.AdType adType;
		public int timeout;
		public int bannerIndex;
		public boolean hideClose;
		public String requestId;
		public long loadTime;
		public long loadSucTime;
		public long renderSucTime;
		public long showTime;
		public long clickTime;
        /**
         * Set by templateId(int); it stays 0 when that method is never called.
         */
        public int templateId = 0;

		public Builder appKey(String appKey){
			this.appKey = appKey;
			return this;
		}

		/**	广告位ID */
		public Builder placementId(String placementId){
			this.placementId = placementId;
			return this;
		}

		/**	广告类型 */
		public Builder adType(Defaults.AdType adType) {
			this.adType = adType;
			return this;
		}

		public Builder timeout(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public Builder templateId(int templateId) {
			this.templateId = templateId;
			return this;
		}

		public Builder hideClose(boolean hideClose){
			this.hideClose = hideClose;
			return this;
		}

		public Builder requestId(String requestId){
			this.requestId = requestId;
			return this;
		}

		/**接口调用时间*/
		public Builder loadTime(long loadTime){
			this.loadTime = loadTime;
			return this;
		}

		/**
		 * Fills the slot width and height, not adImageWidth or adImageHeight. For example,
		 * imageSize(640f, 100f) yields a slot whose getWidth() is 640 and whose getAdImageWidth()
		 * is 0.
		 */
		public Builder imageSize(float width, float height){
			this.width = width;
			this.height = height;
			return this;
		}

		/**
		 * Creates a new AdSlot on every call, so one Builder can produce several independent
		 * slots, and later changes to the Builder do not affect slots already built.
		 */
		public AdSlot build() {
			AdSlot adSlot = new AdSlot();
			adSlot.setAppKey(appKey);
			adSlot.setPlacementId(placementId);
			adSlot.setWidth(width);
			adSlot.setHeight(height);
			adSlot.setInterval(interval);
			adSlot.setAdType(adType);
			adSlot.setTimeout(timeout);
			adSlot.setTemplateId(templateId);
			adSlot.setHideClose(hideClose);
			adSlot.setRequestId(requestId);
			adSlot.setLoadTime(loadTime);
			adSlot.setLoadSucTime(loadSucTime);
			adSlot.setRenderSucTime(renderSucTime);
			adSlot.setShowTime(showTime);
			adSlot.setClickTime(clickTime);
			adSlot.setTemplateStyle(templateId);
			return adSlot;
		}
	}
}
