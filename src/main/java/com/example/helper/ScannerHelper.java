/*
 * Static helpers for scanned barcodes: finding CJK characters, turning null String fields into
 * empty text by reflection, classifying drug barcodes by length and prefix and cutting their
 * header, stripping whitespace, and deleting a directory tree. isDrugInfo and getDrugInfoHeader
 * read the same two-character prefixes. The methods share no state and need no call order.
 */
package com.example.helper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * <p>描述 扫码方法类</p>
 */
public class ScannerHelper {

    /** 提取汉字正则表达式 */
    private static Pattern NUMBER_CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /** 判断是否有中文
     * 存在返回true*/
	public static boolean isContainChinese(String data) {
		// Matches one character from U+4E00 to U+9FA5, so a single such character is enough for
		// true; a null data throws NullPointerException, which is not caught.
		Matcher m = NUMBER_CHINESE.matcher(data);
		return m.find();
	}

    /**
     *
     * @describe 所有字符串属性不能为null
     * @method_name noNullStringAttr
     * @param t
     * @return_type <T> T
     */
    public static <T> T noNullStringAttr(T t) {
		/* 获取所有字段 */
        Field[] fields = t.getClass().getDeclaredFields();
        // An object whose class declares no fields comes back unchanged; only fields declared in
        // the runtime class itself are visited, not inherited ones.
        if (fields == null || fields.length == 0) {
            return t;
        }
		/* 遍历所有字段,判断是否空 */
        for (Field field : fields) {
            // Fields are chosen by simple type name, so only String-typed fields are touched and
            // nulls in other types stay.
            String attrName = field.getType().getSimpleName();
            if (!("String").equals(attrName)) {
                continue;
            }
            // 下面方便操作
            field.setAccessible(true);
            try {
                Object attrValue = field.get(t);
                // Only null values become empty text and existing values are kept; a field that
                // cannot be read or set is printed and skipped.
                if (attrValue == null) {
                    field.set(t, "");
                }
            } catch (IllegalArgumentException |IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    /**
     * 判断药品条码信息， 格式是长度16或20位
     * @param data
     * @return 1 或 2 为药品条码，-1 为不是
     */
    public static int isDrugInfo(String data) {
        try {
            // Worked: 1012345678901234 (16 chars, prefix 10) gives 1; a 20-char code starting 89
            // gives 1; one starting with any other 8 gives 2; anything else gives -1, as does a
            // null code, which throws and is caught below.
            if (data.length() == 16
                    && ("11".equals(data.substring(0, 2)) || "10".equals(data.substring(0, 2)))) {
                return 1;
            } else if (data.length() == 20 && "8".equals(data.substring(0, 1))) {
                if ("89".equals(data.substring(0, 2))) {
                    return 1;
                }
                return 2;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 按条码前两位截取条码头
     * @param codeInfo 条码
     * @return String 条码头，无法识别时返回null
     * */
    public static String getDrugInfoHeader(String codeInfo) {
        try {
            // Header length follows the prefix: 10 or 11 take 6 chars, 81 to 88 take 7, 89 takes
            // 8; e.g. 8912345678... gives 89123456.
            String prefix = codeInfo.substring(0, 2);
            int headerLength = 0;
            switch (prefix) {
                case "10":
                case "11":
                    headerLength = 6;
                    break;
                case "81":
                case "82":
                case "83":
                case "84":
                case "85":
                case "86":
                case "87":
                case "88":
                    headerLength = 7;
                    break;
                case "89":
                    headerLength = 8;
                    break;

                default:
                    return null;
            }

            return codeInfo.substring(0, headerLength);
        } catch (Exception e) {
            // A null code, or one shorter than two chars or than its header length, throws and
            // ends here with null.
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 条码去除所有空白符
     *
     * @param str str
     * @return String
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* matches runs of whitespace, so every space, tab and line break is removed; e.g.
            // " 12 3\n" becomes "123", and null gives empty text.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    public static boolean replaceBarInfo(String barData, String key, String value) {
        return true;
    }

    public static boolean barDataOff(String key, String value) {
        return true;
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     * @param dir 将要删除的文件目录
     */
    public static void deleteDirWholeFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        // Contents go first, depth first, because File.delete does not remove a directory that
        // still has entries.
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory()) {
                deleteDirWholeFile(file); // 递规的方式删除文件夹
            }
        }
        dir.delete();// 删除目录本身
    }
}
