package com.dalvavio.support.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils{

	/**
	 * Shared by all three format methods and rebuilt only when a different non-null pattern is
	 * passed; a null pattern keeps the current one.
	 */
	private static DecimalFormat decimalFormat = null;
	public static boolean booleanValue(Boolean truthValue, boolean defaultValue){

		try {
			// A null Boolean throws here and yields the default.
			return truthValue.booleanValue();
		}
		catch (Exception ex){
			return defaultValue;
		}
	}

	public static boolean booleanValue(Boolean truthValue){
		return booleanValue(truthValue, false);
	}

	/**
	 * Text of a boolean, e.g. "true" from Boolean.toString(); only "true" (in any case) gives
	 * true.
	 */
	public static boolean parseBoolean(String value){
		return Boolean.parseBoolean(value);
	}

	/**
	 * A status flag such as a contract state: only a value above 0 counts as set, null counts as
	 * not set.
	 */
	public static boolean isPositive(Integer value){
		return intValue(value) > 0;
	}

	public static int parseInt(String numString, int defaultValue){
		try {
			// Radix 10; null, empty, "1.5" or values outside int range give the default.
			return Integer.parseInt(numString,10);
		}
		catch (Exception ex){
			return defaultValue;
		}
	}

	public static float parseFloat(String numString, float defaultValue){
		try {
			return Float.parseFloat(numString);
		}
		catch (Exception ex){
			return defaultValue;
		}
	}

	public static float parseFloat(String numString){
		return parseFloat(numString, 0.0f);
	}

	public static int parseInt(String numString){
		return parseInt(numString, 0);
	}

	public static int intValue(Integer value){
		return intValue(value, 0);
	}

	public static float floatValue(Float value) { return floatValue(value, 0.0f); }

	public static float floatValue(Float value, float defaultValue){
		return (value != null) ? value.floatValue() : defaultValue;
	}

	public static double doubleValue(Double value, double defaultValue){
		return (value != null) ? value.doubleValue() : defaultValue;
	}

	public static double doubleValue(Double value){
		return doubleValue(value, 0.0);
	}

	public static double parseDouble(String numString, double defaultValue){
		try {
			return Double.parseDouble(numString);
		}
		catch (Exception ex){
			return defaultValue;
		}
	}

	public static double parseDouble(String numString){
		return parseDouble(numString, 0);
	}


	public static int intValue(Integer value, int defaultValue){
		return (value != null) ? value.intValue() : defaultValue;
	}

	/**
	 * Whole part of an amount, e.g. a recharge total; null gives 0.
	 */
	public static int intValue(BigDecimal value){
		return (value != null) ? value.intValue() : 0;
	}

	public static String toTrimmedString(double value){
		// e.g. 3.0 gives "3"; 1.0E10 stays as is because its zeros are not at the end.
		return trimTrailingZeros("" + value);
	}

	public static String toTrimmedString(float value){
		return trimTrailingZeros("" + value);
	}

	/**
	 * A null Float becomes "null".
	 */
	public static String toTrimmedString(Float value){
		return trimTrailingZeros("" + value);
	}

	public static String trimTrailingZeros(String value){
		// Turns null into "null" instead of throwing.
		value += "";
		// Removes a dot only when every digit after it is 0: "2.00" gives "2", "2.50" stays
		// "2.50".
		return value.replaceAll("\\.0+$", "");
	}

	public static String format(float value, String format){
        if(decimalFormat == null || (format != null && !format.equals(decimalFormat.toPattern()))){
            decimalFormat = new DecimalFormat(format);
        }

        return decimalFormat.format(value);
	}

    public static String format(double value, String format){

        if (decimalFormat == null || (format != null && !format.equals(decimalFormat.toPattern()))){
            decimalFormat = new DecimalFormat(format);
        }

        return decimalFormat.format(value);
    }

    public static String format(String value, String format){
        if (decimalFormat == null || (format != null && !format.equals(decimalFormat.toPattern()))){
            decimalFormat = new DecimalFormat(format);
        }

        // Text that does not parse as a float is formatted as 0.
        return decimalFormat.format(parseFloat(value.trim()));
    }

	public static String formatTwoDecimals(double value){
		// Uses the default locale; trimming only applies when its decimal separator is '.'. e.g.
		// 2.0 gives "2", 2.5 gives "2.50".
		String newVal = String.format("%.2f", value);
		newVal = trimTrailingZeros(newVal);
		return newVal;
	}

	/**
	 * Same as formatTwoDecimals(double) for a boxed amount or count (Double, Float, Integer,
	 * BigDecimal); a null value formats as 0.
	 */
	public static String formatTwoDecimals(Number value){
		return formatTwoDecimals((value != null) ? value.doubleValue() : 0.0);
	}

	/**
	 * Rounds an amount or a percentage to two decimals, a half upwards: 66.666 gives
	 * 66.67.
	 */
	public static double round(double value){
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * Puts a comma between each group of three digits of the whole part: "1234567.50" gives
	 * "1,234,567.50"; the part from the dot on stays as it is.
	 */
	public static String addThousandsSeparator(String value){
		int dot = value.indexOf('.');
		String wholePart = (dot >= 0) ? value.substring(0, dot) : value;
		String rest = (dot >= 0) ? value.substring(dot) : "";
		return wholePart.replaceAll("(\\d)(?=(\\d{3})+$)", "$1,") + rest;
	}

	public static String orDefault(String in, String defaultVal){
		return (in != null) ? in : defaultVal;
	}

	public static String emptyIfNull(String in){
		return orDefault(in,"");
	}

	/**
	 * Like orDefault, but an empty string also gives the default, e.g. a missing date shown as
	 * "--".
	 */
	public static String defaultIfEmpty(String in, String defaultVal){
		return (in != null && in.length() > 0) ? in : defaultVal;
	}

    /**
     * Default-locale format with at most three fraction digits and no grouping: 1234567.891 gives
     * "1234567.891", 1.23456 gives "1.235".
     */
    public static String formatNoGrouping(Double value){
        if (value == null){
            return "";
        }
        final NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

}
