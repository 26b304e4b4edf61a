/*
 * Small static text helpers: printf-style formatting, an empty check, rendering a byte array as
 * text, and reading a whole text file into one string. Files can be read from app assets or from a
 * filesystem path; any failure is logged and null is returned. It also converts a byte count into
 * a short size label in B, KB, M or G.
 */
package com.game.forever.lib.util.oops.util;

import android.content.Context;

import com.game.forever.lib.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OopsTextUtil {

  private static final String TAG = "OopsTextUtil";
  private static final String BRACKET_LEFT = "{";
  private static final String BRACKET_RIGHT = "}";
  private static final String COMMA = ",";
  private static final String[] SIZE_UNIT = new String[] {"B","KB","M","G"};
  
  /**
   * Uses String.format with the default locale, so a format that does not match params throws
   * IllegalFormatException instead of returning text.
   */
  public static final String formatString(String format, Object... params) {
    return String.format(format, params);
  }

  public static final boolean isEmpty(String str) {
    if (str == null || str.length() == 0) {
      return true;
    }
    return false;
  }

  /**
   * Renders bytes as signed decimals inside braces: {1,-2} becomes "{1,-2}" and an empty array
   * becomes "{}". Null input returns null.
   */
  public static String convertArray(byte[] data) {
    if(data==null){
      return null;
    }

    StringBuilder sb = new StringBuilder(BRACKET_LEFT);
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      if (i != data.length - 1) {
        sb.append(COMMA);
      }
    }
    sb.append(BRACKET_RIGHT);
    return sb.toString();
  }

  public static final String readFromAssets(Context context, String assetsName) {
    try (InputStream is = context.getResources().getAssets().open(assetsName);
         InputStreamReader in = new InputStreamReader(is);
         BufferedReader br = new BufferedReader(in)) {
      String str;
      StringBuilder sb = new StringBuilder();
      // readLine strips line terminators, so the lines "a" and "b" come back joined as "ab".
      while ((str = br.readLine()) != null) {
        sb.append(str);
      }
      return sb.toString();

    } catch (Exception e) {
      e.printStackTrace();
        LogUtil.e(TAG, String.format("readStringFromAssets>>>assetsName=%s,e=%s", assetsName, e.toString()));
    }
    // Reached only after an exception, such as a missing asset, so callers must handle null.
    return null;
  }

  public static final String readFromPath(String path) {
      FileInputStream is = null;
      InputStreamReader in;
      BufferedReader br = null;

    try {
        File file = new File(path);
         is = new FileInputStream(file);
         in = new InputStreamReader(is);
         br = new BufferedReader(in);

      String str;
      StringBuilder sb = new StringBuilder();
      while ((str = br.readLine()) != null) {
        sb.append(str);
      }
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
        LogUtil.e(TAG, String.format("readFromPath>>>path=%s,e=%s", path, e.toString()));
    } finally {
        try {
            if (null != is) {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null != br) {
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    return null;
  }

  /**
   * Divides by 1024 only while the value is strictly above 1024, truncating each time and stopping
   * at G. For example, 1536 gives 1 with i=1, so "1KB". Exactly 1024 stays "1024B", and 3000
   * becomes "2KB".
   */
  static public String parseFileSize(long size,boolean needUnit){
    long length = size;
    int i = 0 ;
    while (length>1024 && i<SIZE_UNIT.length-1) {
      length = length/1024 ;
      i++ ;
    }
    if(needUnit){
      return length+SIZE_UNIT[i];
    }
    return length+"";
  }

  static public String parseFileSize(long size){
    return parseFileSize(size,true);
  }
}
