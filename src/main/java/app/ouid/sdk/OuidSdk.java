/*
 * Client calls that all depend on a prior init: init sets both ServiceFlags, and isInitialized and
 * getOuid throw a RuntimeException until altEnabledFlag is true. After that, getOuid passes the
 * application context and the key "OUID" to the shared RemoteServiceClient holder.
 */
package app.ouid.sdk;

import android.content.Context;

import ipc.binder.service.RemoteServiceClient;
import ipc.binder.service.ServiceFlags;

/**
 * OUID SDK client-side API
 */
@SuppressWarnings("unused")
public class OuidSdk
{
	//***************************************************************
	// PUBLIC — INITIALIZE SDK SERVICE
	//***************************************************************
	public static void init(Context context)
	{
		ServiceFlags.enabledFlag = RemoteServiceClient.ServiceHolder.INSTANCE.isAppInstalled(context.getApplicationContext());
		// This is set unconditionally, so init counts as done even when the check above returned
		// false.
		ServiceFlags.altEnabledFlag = true;
	}
	
	//***************************************************************
	// PUBLIC — IS INITIALIZED
	//***************************************************************
	public static boolean isInitialized()
	{
		if (!ServiceFlags.altEnabledFlag)
			throw new RuntimeException("SDK Need Init First!");
		// The result reflects the check stored by init, not whether init ran; that case throws
		// above.
		return ServiceFlags.enabledFlag;
	}
	
	//***************************************************************
	// PUBLIC — GET OUID(s)
	//***************************************************************
	/**
	 * 获取Ouid值
	 * @param context        任意Context
	 */
	public static String getOuid(Context context)
	{
		if (ServiceFlags.altEnabledFlag)
			return RemoteServiceClient.ServiceHolder.INSTANCE
				.bindAndQuery(context.getApplicationContext(), "OUID");
		else
			throw new RuntimeException("SDK Need Init First!");
	}
}
