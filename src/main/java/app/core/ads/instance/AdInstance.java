/*
 * Wraps one ad unit. attach binds an AdInfo, hands it the unit id in decoded and raw form, and
 * sets its state to 1. The notify methods, fail and close forward events to an optional
 * AdListener. load and show bind only when nothing is bound yet and the AdInfo is non-null, then
 * report onLoaded. show also runs at most once per instance and ends with onResult. close reports
 * onClose, then destroy and release unregister from AdManager, set the AdInfo's state to 0 and
 * drop loader and listener, after which the callback methods do nothing.
 */
package app.core.ads.instance;

import com.fbvcac.NativeLoader;

import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.ReportPayload;

public class AdInstance {
    public String unitId = "";
    public AdInfo loader = null;
    public AdListener listener = null;
    //加载状态，初始为-1
    public int state = -1;
    /**
     * 避免重复执行 show
     */
    public boolean loadStarted = false;

    /**
     * 广告事件回调
     */
    public interface AdListener {
        void onLoaded();
        void onImpression(ReportPayload payload);
        void onShow();
        void onClick(ReportPayload payload);
        void onClose();
        void onReward();
        void onResult(boolean isOk);

        /**
         * 失败回调
         */
        void onFailed();
    }

    public AdInstance() {

    }

    /**
     * 返回当前状态
     */
    public int getState() {
        return state;
    }

    /**
     * 回调失败
     */
    public void fail() {
        if(listener != null) {
            listener.onFailed();
        }
    }

    /**
     * 只执行一次：尚未绑定时绑定并回调加载成功，然后回调结果
     */
    public void show(AdInfo adInfo) {
        // The flag is set before any work and nothing here clears it, not even release, so a
        // second call returns without any callback.
        if (loadStarted) return;
        loadStarted = true;
        //尚未加载初始化
        if(adInfo != null && loader == null) {
            attach(adInfo);
            //回调加载成功
            if(listener != null) {
                listener.onLoaded();
            }
        }
        if(listener != null) {
            // True when an AdInfo is bound, whether earlier or just above; a null adInfo with
            // nothing bound reports false.
            listener.onResult(loader != null);
        }
    }

    public String getUnitId() {
        return NativeLoader.decode(unitId);
    }

    /**
     * 回调关闭并销毁
     */
    public void close() {
        // onClose is sent before destroy because release clears listener.
        if(listener != null) {
            listener.onClose();
        }
        //关闭广告
        this.destroy();
    }


    public void load(AdInfo adInfo) {
        if (loader != null) return;
        if (adInfo == null) return;
        //尚未加载初始化
        attach(adInfo);
        //回调加载成功
        if(listener != null) {
            listener.onLoaded();
        }
    }

    //从管理器移除，并销毁loader的连接
    public void release() {
        AdManager.getInstance().unregister(this);
        //销毁loader实例
        if (loader != null) {
            loader.setState(0);
        }
        loader = null;
        listener = null;
    }

    public void notifyShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    public void notifyImpression(ReportPayload payload) {
        if (listener != null) {
            listener.onImpression(payload);
        }
    }

    public void notifyClick(ReportPayload payload) {
        if (listener != null) {
            listener.onClick(payload);
        }
    }

    public void notifyReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    public void attach(AdInfo adInfo) {
        // The first AdInfo bound wins; a null one would throw on setUnitId, which is why load and
        // show check for null first.
        if (loader != null) return;
        loader = adInfo;
        loader.setUnitId(this.getUnitId());
        loader.setRawUnitId(this.unitId);
        //设置加载状态为1
        loader.setState(1);
    }

    public void destroy() {
        this.release();
    }

    public AdInfo getLoader() {
        return loader;
    }

}
