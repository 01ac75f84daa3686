package app.timer;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TimeFormatter {
    public static String formatDuration(int seconds){
        int timRemain = seconds % 3600 ;
        int timeMin = 0 ;
        int timeHour = 0 ;
        if( seconds >= 3600 ){
            timeHour = seconds / 3600 ;
            if( timRemain != 0){
                if( timRemain >= 60) {
                    timeMin = timRemain / 60  ;
                    int timeSec = timRemain % 60 ;
                    timRemain = timeSec != 0 ? timeSec : 0 ;
                }else {
                    timeMin = 0 ;
                }
            }else {
                timeMin = 0 ;
                timRemain = 0 ;
            }
        }else {
            timeMin = seconds / 60 ;
            timRemain = seconds % 60  ;
            timRemain = timRemain != 0 ? timRemain : 0 ;
        }
        return timeHour + Base64DecryptUtils.decrypt(new byte[]{} , 178)
                + timeMin + HexDecryptUtils.decrypt(new byte[]{} , 233)
                + timRemain + HexDecryptUtils.decrypt(new byte[]{} , 164) ;
    }
}
