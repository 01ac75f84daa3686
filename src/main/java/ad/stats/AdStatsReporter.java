package ad.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.core.AdInfo;
import app.asset.util.LogUtils;
import app.asset.util.StatsReporter;
import app.asset.util.MmkvStore;
import app.lifecycle.core.SdkManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AdStatsReporter {

	public static void reportDailyStats() {
		
		SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{

		    

		}, 231));

		String currentDate = sdf.format(new Date());

		if (!currentDate.equals(MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{



		}, 2), ""))) {// 与保存的值不同时输出计数并清零

			String statsData = HexDecryptUtils.decrypt(new byte[]{



			}, 103) + MmkvStore.getInt(HexDecryptUtils.decrypt(new byte[]{



			}, 202), 0) + Base64DecryptUtils.decrypt(new byte[]{



			}, 188) + MmkvStore.getInt(HexDecryptUtils.decrypt(new byte[]{



			}, 78), 0);

			LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{

			}, 164), statsData);

			//Clear Data

			MmkvStore.putInt(HexDecryptUtils.decrypt(new byte[]{



			}, 140), 0);

			MmkvStore.putInt(HexDecryptUtils.decrypt(new byte[]{

			    

			}, 118), 0);

			String today = sdf.format(new Date());

			MmkvStore.putString(HexDecryptUtils.decrypt(new byte[]{

			    

			}, 222), today);

			LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{



			}, 190), Base64DecryptUtils.decrypt(new byte[]{



			}, 77));

		}

	}

	public static void reportAdInfo(AdInfo info) {

		// 广告信息统计

		HashMap map = BaseAdInfo.adInfoMap;

		if (map != null) {

			String infoValue = info.getInfoValue();

			map.put(HexDecryptUtils.decrypt(new byte[]{

			    

			}, 183), infoValue);



			String infoFlag = String.valueOf(info.getInfoFlag());

			map.put(Base64DecryptUtils.decrypt(new byte[]{

			    

			}, 103), infoFlag);



			String infoExtra = info.getInfoExtra();

			map.put(HexDecryptUtils.decrypt(new byte[]{

			    

			}, 127), infoExtra);

			String logMsg = Base64DecryptUtils.decrypt(new byte[]{



			}, 153) + map;

			LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{

			    

			}, 219), logMsg);

			StatsReporter.reportEvent(SdkManager.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{



			}, 137), map);



		}

	}

}
