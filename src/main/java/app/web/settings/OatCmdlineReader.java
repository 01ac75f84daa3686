package app.web.settings;

import android.content.Context;

import app.logs.OatFileReader;

import java.io.IOException;
import java.util.UnknownFormatConversionException;

public class OatCmdlineReader {

  public static String CMDLINE_KEY = "dex2oat-cmdline";
  public static int CMDLINE_INDEX = 5;
  public static long bufferSize = 4096;
  public static char[] headerBuffer = new char[16];

  public static char[] readOatHeaderChars(OatFileReader reader) throws IOException {
    char[] artBuffer = new char[4];
    char[] versionBuffer = new char[4];
    reader.readChars(artBuffer);
    if (artBuffer[0] != 111 || artBuffer[1] != 97 || artBuffer[2] != 116) {
      throw new UnknownFormatConversionException(
        String.format("Invalid art magic %c%c%c", (char) artBuffer[0], (char) artBuffer[1], (char) artBuffer[2]));
    }
    reader.readChars(versionBuffer);
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    // older header versions carry three extra fields
    if (versionBuffer[1] <= 52) {
      reader.readInt();
      reader.readInt();
      reader.readInt();
    }
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();
    char[] textBuffer = new char[reader.readInt()];
    reader.readChars(textBuffer);
    return textBuffer;
  }

  public static String readDex2oatCmdline(Context context, String oatPath) throws IOException {
    OatFileReader reader = new OatFileReader(oatPath);
    reader.readChars(headerBuffer);
    reader.setLittleEndian(headerBuffer[CMDLINE_INDEX] == '\u0001');
    reader.seek(bufferSize);
    char[] body = readOatHeaderChars(reader);
    return findCmdlineValue(new String(body));
  }

  public static String findCmdlineValue(String oatData) {
    String[] headerKeys = oatData.split("\u0000");
    int i = 0;
    while (i + 1 < headerKeys.length) {
      String key = headerKeys[i++];
      String value = headerKeys[i++];
      if (key.equals(CMDLINE_KEY)) {
        return value;
      }
    }
    return "";
  }
}
