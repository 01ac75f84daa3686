package app.ouid.sdk;

import android.content.Context;

import ipc.binder.service.RemoteServiceClient.InstanceHolder;
import ipc.binder.service.RemoteServiceClient.ServiceFlags;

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
		ServiceFlags.binderSupported = InstanceHolder.serviceInstance.binder.isAppInstalled(context.getApplicationContext());
		ServiceFlags.flagSet = true;
	}
	
	//***************************************************************
	// PUBLIC — IS INITIALIZED
	//***************************************************************
	public static boolean isInitialized()
	{
		if (!ServiceFlags.flagSet)
			throw new RuntimeException("SDK Need Init First!");
		return ServiceFlags.binderSupported;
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
		if (ServiceFlags.flagSet)
			return InstanceHolder.serviceInstance.binder
				.bindAndQuery(context.getApplicationContext(), "OUID");
		else
			throw new RuntimeException("SDK Need Init First!");
	}
}
