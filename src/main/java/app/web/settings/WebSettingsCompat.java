/*
 * Forwards WebView setting changes to one of two backends picked by the constructor: a SettingsApi
 * delegate or a platform WebSettings object. Every setter follows the same pattern. When
 * usesDelegate is true and delegate is non-null, it forwards the call to the delegate. When
 * usesDelegate is false and webSettings is non-null, it calls WebSettings directly, or by method
 * name through ReflectionUtils. In every other case the call does nothing and reports nothing. The
 * nested enums are translated into each backend's own enum by constant name.
 */
package app.web.settings;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;
import app.logs.ReflectionUtils;
import app.webview.client.SettingsApi;

public class WebSettingsCompat {
	/**
	 * Selects the backend for every setter. The three fields are public, so changing them after
	 * construction can leave usesDelegate true with a null delegate, and then every setter is a
	 * no-op.
	 */
	public boolean usesDelegate = false;
    public SettingsApi delegate = null;  
    public WebSettings webSettings = null;
    
	/**
	 * A null argument still selects the delegate path, so every later setter call is silently
	 * dropped.
	 */
	public WebSettingsCompat(SettingsApi delegate) {
        this.delegate = delegate;
        this.webSettings = null;
        this.usesDelegate = true;
    }  
  
    public WebSettingsCompat(WebSettings delegate) {
        this.delegate = null;
        this.webSettings = delegate;
        this.usesDelegate = false;
    }

	/**
	 * Values are converted with name() and valueOf, so each constant must exist under the same
	 * name in SettingsApi.LayoutAlgorithm and WebSettings.LayoutAlgorithm. For example,
	 * NARROW_COLUMNS becomes WebSettings.LayoutAlgorithm.NARROW_COLUMNS; a name missing on the
	 * other side makes valueOf throw IllegalArgumentException.
	 */
	public enum LayoutAlgorithm {

        NORMAL,
     
        SINGLE_COLUMN,

        NARROW_COLUMNS
    }

    /**
     * Converted by name in the same way as LayoutAlgorithm, so each constant must also exist in
     * SettingsApi.PluginState and WebSettings.PluginState.
     */
    public enum PluginState {

        ON,

        ON_DEMAND,

        OFF
    }

	@TargetApi(11)
	public void setAllowContentAccess(boolean access) {
		if (usesDelegate && delegate != null) {
			delegate.setAllowContentAccess(access);
		} else if (!usesDelegate) {
			if (webSettings != null) {
				// Below API 11 the platform path does nothing. The method is looked up by name at
				// runtime rather than called directly.
				if (Build.VERSION.SDK_INT >= 11)
					ReflectionUtils.invokeMethod(webSettings,
							"setAllowContentAccess",
							new Class[] { boolean.class }, access);
			}
		}
		return;
	}

	@TargetApi(3)
	public void setAllowFileAccess(boolean access) {
		if (usesDelegate && delegate != null) {
			delegate.setAllowFileAccess(access);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setAllowFileAccess(access);
		}
		return;
	}

	@TargetApi(16)
	public void setAllowFileAccessFromFileURLs(boolean flag) {
		if (usesDelegate && delegate != null) {
			delegate.setAllowFileAccessFromFileURLs(flag);
		} else if (!usesDelegate) {
			// Unlike setAllowContentAccess, this path has no SDK check; the reflective lookup by
			// name is attempted on every API level.
			if (webSettings != null)
				ReflectionUtils.invokeMethod(webSettings,
						"setAllowFileAccessFromFileURLs",
						new Class[] { boolean.class }, flag);
		}
		return;
	}

	@TargetApi(16)
	public void setAllowUniversalAccessFromFileURLs(boolean flag) {
		if (usesDelegate && delegate != null) {
			delegate.setAllowUniversalAccessFromFileURLs(flag);
		} else if (!usesDelegate) {
			if (webSettings != null)
				ReflectionUtils.invokeMethod(webSettings,
						"setAllowUniversalAccessFromFileURLs",
						new Class[] { boolean.class }, flag);
		}
		return;
	}

	@TargetApi(7)
	public void setAppCacheEnabled(boolean flag) {
		if (usesDelegate && delegate != null) {
			delegate.setAppCacheEnabled(flag);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setAppCacheEnabled(flag);
		}
		return;
	}

	@TargetApi(7)
	public void setAppCachePath(String flag) {
		if (usesDelegate && delegate != null) {
			delegate.setAppCachePath(flag);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setAppCachePath(flag);
		}
		return;
	}

	@TargetApi(7)
	@Deprecated
	public void setAppCacheMaxSize(long size) {
		if (usesDelegate && delegate != null) {
			delegate.setAppCacheMaxSize(size);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setAppCacheMaxSize(size);
		}
		return;
	}

	@TargetApi(3)
	public void setBuiltInZoomControls(boolean enabled) {
		if (usesDelegate && delegate != null) {
			delegate.setBuiltInZoomControls(enabled);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setBuiltInZoomControls(enabled);
		}
		return;
	}

	@TargetApi(5)
	@Deprecated
	public void setDatabasePath(String flag) {
		if (usesDelegate && delegate != null) {
			delegate.setDatabasePath(flag);
		} else if (!usesDelegate) {
			// Called by name through reflection, with a String parameter type, rather than as a
			// direct WebSettings call.
			if (webSettings != null)
				ReflectionUtils.invokeMethod(webSettings, "setDatabasePath",
						new Class[] { String.class }, flag);
		}
		return;
	}

	@TargetApi(7)
	public void setDomStorageEnabled(boolean flag) {
		if (usesDelegate && delegate != null) {
			delegate.setDomStorageEnabled(flag);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setDomStorageEnabled(flag);
		}
		return;
	}

	@TargetApi(5)
	@Deprecated
	public void setGeolocationDatabasePath(String flag) {
		if (usesDelegate && delegate != null) {
			delegate.setGeolocationDatabasePath(flag);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setGeolocationDatabasePath(flag);
		}
		return;
	}

	@TargetApi(5)
	public void setGeolocationEnabled(boolean flag) {
		if (usesDelegate && delegate != null) {
			delegate.setGeolocationEnabled(flag);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setGeolocationEnabled(flag);
		}
		return;
	}

	@Deprecated
	public void setJavaScriptEnabled(boolean flag) {
		// This is the only setter that catches failures. Any Throwable from either backend is
		// printed and swallowed, whereas the other setters let exceptions reach the caller.
		try {
			if (usesDelegate && delegate != null) {
				delegate.setJavaScriptEnabled(flag);
			} else if (!usesDelegate) {
				if (webSettings != null)
					webSettings.setJavaScriptEnabled(flag);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * A null algorithm throws NullPointerException from name() on either path.
	 */
	public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
		if (usesDelegate && delegate != null) {
			delegate.setLayoutAlgorithm(SettingsApi.LayoutAlgorithm.valueOf(algorithm
					.name()));
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm
						.valueOf(algorithm.name()));
		}
		return;
	}

	public void setSupportMultipleWindows(boolean support) {
		if (usesDelegate && delegate != null) {
			delegate.setSupportMultipleWindows(support);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setSupportMultipleWindows(support);
		}
		return;
	}

	public void setSupportZoom(boolean support) {
		if (usesDelegate && delegate != null) {
			delegate.setSupportZoom(support);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setSupportZoom(support);
		}
		return;
	}

	public void setUseWideViewPort(boolean support) {
		if (usesDelegate && delegate != null) {
			delegate.setUseWideViewPort(support);
		} else if (!usesDelegate) {
			if (webSettings != null)
				webSettings.setUseWideViewPort(support);
		}
		return;
	}

	@TargetApi(8)
	@Deprecated
	public synchronized void setPluginState(PluginState pluginState) {
		if (usesDelegate && delegate != null) {
			delegate.setPluginState(SettingsApi.PluginState.valueOf(pluginState.name()));
		} else if (!usesDelegate && webSettings != null) {
			// Below API 8 the platform path does nothing; otherwise the enum is converted by name
			// and passed reflectively with WebSettings.PluginState as the parameter type.
			if (Build.VERSION.SDK_INT >= 8) {
				WebSettings.PluginState state = WebSettings.PluginState
						.valueOf(pluginState.name());
				ReflectionUtils.invokeMethod(webSettings, "setPluginState",
						new Class[] { WebSettings.PluginState.class }, state);
			}
		}
	}
	
}
