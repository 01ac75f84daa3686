package app.ouid.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

/**
 * OuidCache caches the OUID value. Values are queried on a worker thread and
 * content observers are registered for later changes.
 */
@SuppressWarnings("unused")
public class OuidCache
{
	//***************************************************************
	// CONSTANTS
	//***************************************************************
	/** Message code of a query request for the worker handler */
	private static final int COMPLETE_OP_TAG = 11;

	//***************************************************************
	// SINGLETON OBJECT
	//***************************************************************
	/** Singleton instance of {@link OuidCache} */
	public static volatile OuidCache instance;

	//***************************************************************
	// STATIC FIELDS
	//***************************************************************
	/** Synchronization object lock */
	public static Object lock = new Object();

	/** Observer for request type 1 */
	public static ChangeObserver uriObserverOne;

	/** Observer for request type 2 */
	public static ChangeObserver uriObserverTwo;

	/** Observer for request type 0, also notified for descendant URIs */
	public static ChangeObserver rootObserver;


	//***************************************************************
	// WORKER
	//***************************************************************
	/** Worker thread that runs the provider queries */
	public static HandlerThread workerThread;
	/** Worker handler; attached to worker thread, to process query requests */
	public static Handler workerHandler;
	/** Dedicated helper to fetch OUID(s) */
	public static volatile ProviderReader ouidHelper;

	/** Result stored by the worker handler */
	public static String pendingValue;

	//***************************************************************
	// CONTEXT REFERENCES
	//***************************************************************
	/** Global application context */
	public static Context appContext;

	/** Cached OUID(s); used for long-term look-up */
	public static String cachedId;

	/** Whether OUID support is enabled */
	public static boolean enabled;

	// Warm-up calls; the results are discarded
	static
	{
		Base64DecryptUtils.decrypt(new byte[]{}, 144);
		HexDecryptUtils.decrypt(new byte[]{}, 181);
		Base64DecryptUtils.decrypt(new byte[]{}, 86);
		Base64DecryptUtils.decrypt(new byte[]{}, 86);
		HexDecryptUtils.decrypt(new byte[]{}, 86);
		Base64DecryptUtils.decrypt(new byte[]{}, 247);
		HexDecryptUtils.decrypt(new byte[]{}, 75);
		Base64DecryptUtils.decrypt(new byte[]{}, 100);
	}

	//***************************************************************
	// FUNCTION – GET INSTANCE @ CONTEXT
	//***************************************************************/
	/**
	 * Singleton instance accessor.
	 * Stores the application context and, on first use, starts the worker thread
	 * and the provider reader.
	 *
	 * @param context any {@link Context}; its application context is stored
	 * @return singleton instance of {@link OuidCache}
	 */
	public static OuidCache getInstance(final Context context)
	{
		if (instance == null)
			synchronized (OuidCache.class)
			{
				// Store application context (= "global" `Context`)
				appContext = context.getApplicationContext();
				// Initialize root OUID cache
				instance = new OuidCache();
			}

		if (ouidHelper == null)
			synchronized (OuidCache.class)
			{
				// Store global `Context`
				appContext = context.getApplicationContext();

				// Initialize worker thread
				startWorkerThread();
				
				// Initialize OUID provider reader
				ouidHelper = new ProviderReader(appContext);
				detectSupport();
			}
		
	
		return instance;
	}

	public static void startWorkerThread()
	{
		// Initialize worker thread
		workerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 76));
		workerThread.start();
		
		// Initialize worker handler
		workerHandler = new Handler(workerThread.getLooper())
		{
			/**
			 * Runs a query request and wakes the waiting thread
			 *
			 * @param msg incoming {@link Message}
			 */
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case COMPLETE_OP_TAG:
					final int requestType = msg.getData()
						.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 231));
					final String forPackage = msg.getData()
						.getString(HexDecryptUtils.decrypt(new byte[]{}, 34));
					
					// Request update
					storePendingValue(
						getHelper().queryProvider(requestType, forPackage));
					
					// Unlock foreground thread
					synchronized (getLock())
					{
						getLock().notify();
					}
					break;
				
				// Other message
				default:
					{
					Log.e(HexDecryptUtils.decrypt(new byte[]{}, 199),
						Base64DecryptUtils.decrypt(new byte[]{}, 46));
					break;
					}
				}
			}
		};
	}
	
	public static String getSystemProperty(String key, String defaultValue)
	{
		try
		{
			Class<?> c = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 36));
			Method get =
				c.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 239), String.class, String.class);
			return (String) get.invoke(c, key, Base64DecryptUtils.decrypt(new byte[]{}, 205));
		} catch (Exception e)
		{
			e.printStackTrace();
		} catch (Throwable e)
		{
			// Ignored; falls back to the default value
		}
		return defaultValue;
	}
	
	public static void detectSupport()
	{
		enabled =
			Base64DecryptUtils.decrypt(new byte[]{}, 63)
				.equals(
					getSystemProperty(
						HexDecryptUtils.decrypt(new byte[]{}, 66),
						Base64DecryptUtils.decrypt(new byte[]{}, 108)));
	}

	//***************************************************************
	// FUNCTION (GET) – HELPER PROVIDER READER, AND LOCK OBJECT
	//***************************************************************/
	/**
	 * @return {@link #ouidHelper}, reference to long-term operating provider reader
	 */
	public static ProviderReader getHelper()
	{
		return ouidHelper;
	}

	/**
	 * @return {@link #lock}, synchronization binder
	 */
	public static Object getLock()
	{
		return lock;
	}

	/**
	 * Stores the result of the worker handler
	 *
	 * @param value queried value
	 * @return the same value
	 */
	public static String storePendingValue(String value)
	{
		pendingValue = value;
		return value;
	}

	//***************************************************************
	// PUBLIC — GET OUID(s)
	//***************************************************************/
	/**
	 * Attempt to get cached value of OUID, if available
	 *
	 * @return Most recently cached OUID, {@code null} if not enabled or unsuccessful
	 */
	public String getOuid()
	{
		// Check if supported
		if (!isEnabled())
			return null;

		// Directly answer, if available
		if (cachedId != null)
			return cachedId;

		// Fetch from resolver directly
		fetchValue(0, null);

		// Register general observer, if necessary
		if (rootObserver == null)
			registerObserver(appContext, 0, null);

		// Return cached value
		return cachedId;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	//***************************************************************
	// FETCH VALUE
	//***************************************************************/
	/**
	 * Fetches value from OUID provider @ {@link #ouidHelper} using secondary
	 * {@link HandlerThread} {@link #workerThread}
	 *
	 * @param requestType {@code int} request type code
	 * @param forPackage  package name, sent for request types 1 and 2
	 */
	public void fetchValue(final int requestType, final String forPackage)
	{
		// Critical section
		synchronized (lock)
		{
			// Post @ worker
			sendRequest(requestType, forPackage);
			
			final long start = SystemClock.uptimeMillis();
			try
			{
				// Wait until available (after receiving from worker), or time out
				lock.wait(BG_POLL_INTERVAL);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			
			final long delta = SystemClock.uptimeMillis() - start;
			if (delta < BG_POLL_INTERVAL)
				// Fetch completed
				switch (requestType)
				{
				// Update pre-cached result
				case 0:
					cachedId = pendingValue;
					pendingValue = null;
					break;

				case 1:
					if (pendingValue != null)
						// Drop result
						pendingValue = null;
					else
						Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 21),
							Base64DecryptUtils.decrypt(new byte[]{}, 225));
					break;

				case 2:
					if (pendingValue != null)
						// Drop result
						pendingValue = null;
					else
						Log.e(HexDecryptUtils.decrypt(new byte[]{}, 120),
							HexDecryptUtils.decrypt(new byte[]{}, 254));
					break;

				case 4:
					// Drop result
					pendingValue = null;
					break;
				}
			else
			{
				// Timed out
				Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 77),
					HexDecryptUtils.decrypt(new byte[]{}, 60));
			}
		}
	}

	private static final long BG_POLL_INTERVAL = 2000L;
	
	public final void sendRequest(final int requestType, final String forPackage)
	{
		// Spawn message
		Message msg = workerHandler.obtainMessage();
		msg.what = COMPLETE_OP_TAG;
		Bundle data = new Bundle();
		data.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 174), requestType);

		// Specify package, if needed
		if (requestType == 1 ||
		    requestType == 2)
			data.putString(HexDecryptUtils.decrypt(new byte[]{}, 38), forPackage);
		msg.setData(data);
		// Send for load
		workerHandler.sendMessage(msg);
	}

	//***************************************************************
	// REGISTER CONTENT OBSERVER
	//***************************************************************/
	/**
	 * Registers a {@link ChangeObserver} for the given request type
	 *
	 * @param context     {@link Context} whose content resolver is used
	 * @param requestType {@code int} request type code
	 * @param forPackage  package name appended to the URI for request types 1 and 2
	 */
	public static void registerObserver(final Context context,
		final int requestType,
		final String forPackage)
	{
		switch (requestType)
		{
		// Direct URI observer
		case 1:
			uriObserverOne =
				new ChangeObserver(instance, 1, forPackage);
			context.getContentResolver()
				.registerContentObserver(
					Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 95) + forPackage),
					false,
					uriObserverOne);
			break;

		case 2:
			uriObserverTwo =
				new ChangeObserver(instance, 2, forPackage);
			context.getContentResolver()
				.registerContentObserver(
					Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 146) + forPackage),
					false,
					uriObserverTwo);
			break;

		case 0:
			rootObserver =
				new ChangeObserver(instance, 0, null);
				context.getContentResolver()
					.registerContentObserver(
						Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 81)),
						true, // Notify descendants
						rootObserver);
			break;
		}
	}
}
