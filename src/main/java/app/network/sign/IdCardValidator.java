/*
 * Checks a 15- or 18-character identity number and returns a result string naming the first check
 * that failed, or a final string when every check passes. validateIdNumber builds a 17-character
 * body and tests it with matchesIdFormat. It then cuts a birth date from that body, checks it with
 * matchesBirthDateFormat and against the current time, and checks month and day ranges. Next it
 * looks up the first two characters in getRegionCodeMap, and last it computes a weighted check
 * character. Every pattern, table entry and result string is produced by a decrypt call at run
 * time, and no state is kept between calls.
 */
package app.network.sign;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证号码校验工具类
 *
 * <p>支持15位和18位身份证号码的校验，并返回对应的结果字符串。</p>
 */
public class IdCardValidator {
	/**
	 * 判断号码本体是否匹配格式正则
	 */
	public static boolean matchesIdFormat(String str) {
		// The pattern is compiled again on every call, and matches() needs the whole string to fit
		// the pattern, not just a prefix.
		String regex = Base64DecryptUtils.decrypt(new byte[]{}, 102);
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断拼接后的出生日期是否匹配日期正则
	 *
	 * @param birthDateStr 出生日期字符串
	 * @return 匹配返回true，否则返回false
	 */
	public static boolean matchesBirthDateFormat(String birthDateStr) {

		// matches() needs the whole date string to fit, so the separators that validateIdNumber
		// inserts must agree with this pattern.
		String regex = HexDecryptUtils.decrypt(new byte[]{}, 49);
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(birthDateStr);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * 地区码映射表，键为身份证号码的前两位
	 */
	public static Hashtable getRegionCodeMap() {
		// A new table is built on every call. Lookups use String equality on the key, so a key
		// must be exactly the two-character prefix that validateIdNumber takes.
		Hashtable regionCodeMap = new Hashtable<>();
		// Hashtable.put replaces the value of an existing key, so if two of these calls yield
		// equal keys, the later line's value is kept.
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 192));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 134));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 93));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 246));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 219));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 202));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 144));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 151));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 233));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 74));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 160));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 161));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 152));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 226));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 19));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 206));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 95));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 160));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 216));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 128));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 150));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 114));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 156));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 92));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 138));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 38));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 59));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 241));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 103));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 224));
		regionCodeMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 86));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 133));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 225));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 169));
		regionCodeMap.put(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 106));
		return regionCodeMap;
	}

	/**
	 * 校验身份证号码
	 *
	 * @param eightcardid 身份证号码字符串
	 * @return 校验结果字符串
	 */
	public static String validateIdNumber(String eightcardid) {
		// The check characters are indexed by iSum % 11, which is always 0 to 10, so this array
		// must keep exactly 11 entries.
		String[] valCodeArr = {HexDecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 1),
				HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 129),
				Base64DecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 178),
				Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 211),
				HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 30),
				Base64DecryptUtils.decrypt(new byte[]{}, 137)};
		// There are 17 weights, one for each body character, and each is read with
		// Integer.parseInt in the sum loop, so every entry must parse as an integer.
		String[] weightArr = {Base64DecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 146),
				Base64DecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 72),
				HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 202),
				Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 245),
				HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 77),
				HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 58),
				HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 130),
				Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 45),
				Base64DecryptUtils.decrypt(new byte[]{}, 64)};
		String eightbirthday;
		// Holds the 17-character body (all digits except the check character). For 18-character
		// input it gets the check character back near the end, for the final comparison.
		String eightcardid18 = "";
		try {
			/*长度既不是15也不是18时返回错误*/
			if (eightcardid.length() != 15 && eightcardid.length() != 18) {
				// A null argument throws NullPointerException here, which the catch block below
				// handles.
				return Base64DecryptUtils.decrypt(new byte[]{}, 91);
			}

			/*身份证为18个字符*/
			if (eightcardid.length() == 18) {
				// Drops the last character, the check character, which is recomputed later and
				// compared.
				eightcardid18 = eightcardid.substring(0, 17);
			}

			/*身份证为15个字符*/
			if (eightcardid.length() == 15) {
				// Keeps the first six characters, inserts a decoded segment, then adds the
				// remaining nine. The sum loop reads indices 0 to 16, so the segment must add two
				// characters.
				eightcardid18 = eightcardid.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 59) + eightcardid.substring(6, 15);

			}

			// Runs before any substring or parseInt on the body, so badly formed input is rejected
			// with its own result string.
			if (!matchesIdFormat(eightcardid18)) {
				return Base64DecryptUtils.decrypt(new byte[]{}, 211);
			}

			//拆分出生年月日
			String strYear = eightcardid18.substring(6, 10); // 年份
			String strMonth = eightcardid18.substring(10, 12);// 月份
			String strDay = eightcardid18.substring(12, 14); // 日
			//判断年月日
			eightbirthday = strYear + Base64DecryptUtils.decrypt(new byte[]{}, 28) + strMonth + HexDecryptUtils.decrypt(new byte[]{}, 103) + strDay;
			// Passes only if the joined year, separator, month, separator and day fit the date
			// pattern.
			if (!matchesBirthDateFormat(eightbirthday)) { // 判断生日
				return Base64DecryptUtils.decrypt(new byte[]{}, 223);
			}

			GregorianCalendar currentDate = new GregorianCalendar();
			// The string built below must parse with this pattern; if parsing fails, a
			// ParseException goes to the catch block.
			SimpleDateFormat formatter = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 98));
			// Fails when the birth year is more than 150 years before the current year, or when
			// the parsed birth instant is later than now, which makes the millisecond difference
			// negative.
			if (currentDate.get(Calendar.YEAR) - Integer.parseInt(strYear) > 150
					|| (currentDate.getTime().getTime() - formatter.parse((strYear + HexDecryptUtils.decrypt(new byte[]{}, 17) + strMonth + Base64DecryptUtils.decrypt(new byte[]{}, 172) + strDay))
					.getTime()) < 0) { //判断年份相差是否超过150年，或日期晚于当前
				return HexDecryptUtils.decrypt(new byte[]{}, 223);
			}
				/*判断月份*/
			if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
				return HexDecryptUtils.decrypt(new byte[]{}, 134);
			}

			//判断天
			if (Integer.parseInt(strDay) > 31 || (Integer.parseInt(strDay)) == 0) {
				return HexDecryptUtils.decrypt(new byte[]{}, 24);
			}

			//根据Map判断地区码
			if (getRegionCodeMap().get(eightcardid18.substring(0, 2)) == null) {
				return HexDecryptUtils.decrypt(new byte[]{}, 160);
			}

			// 将身份证的每位和对应位的加权因子相乘之后，再得到和值
			int iSum = 0;
			// Each of the 17 body characters is parsed as a digit and multiplied by its weight. A
			// non-digit character throws NumberFormatException.
			for (int i = 0; i < 17; i++) {
				// Example: if the products add up to 100, then 100 % 11 = 1 and valCodeArr[1]
				// becomes the expected check character.
				iSum += Integer.parseInt(String.valueOf(eightcardid18.charAt(i))) * Integer.parseInt(weightArr[i]);
			}

			// 计算出校验码所在数组的位置
			int iCheckCodePos = iSum % 11;
			// 得到最后一位身份证号码
			eightcardid18 = eightcardid18 + valCodeArr[iCheckCodePos];
			/*最后一位效验位错误*/
			if (eightcardid.length() == 18 && !eightcardid18.equals(eightcardid)) {
				// Reached only for 18-character input whose full text differs from the body plus
				// the computed check character. The comparison uses String.equals, so it is
				// case-sensitive.
				return Base64DecryptUtils.decrypt(new byte[]{}, 12);
			}

		} catch (Exception e) {
			// The exception is printed, then control continues to the final return below.
			e.printStackTrace();
		}
		// Reached when no earlier check returned: for 15-character input after the check character
		// is computed, for 18-character input whose check character matches, or after an exception
		// is caught.
		return Base64DecryptUtils.decrypt(new byte[]{}, 119);
	}
}
