/*
 * Decodes numeric scale barcodes into an ECodeBean, using the code type and format taken from the
 * application's login info. GetCode stores the scanned string in a static field. Parsing checks
 * that the type is 1-8, the format is 0-2 and every character is a digit, then hands off to one
 * per-type parser. That parser checks the length and slices fields at fixed positions into shared
 * static fields. GetCode then copies the fields that matter for the type into the bean, or returns
 * null and leaves a message in error. Because all parse state is static, each call overwrites the
 * last, and fields the current type doesn't set keep older values.
 */
package com.selsalor.app.common.util;

import com.selsalor.app.bean.ECodeBean;
import com.selsalor.app.manager.NaKeApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EWSBarCode {
	
	private static String checkCode="0";

	private static int CodeType;
	
	private static int CodeFormat;
	
	private static String MarkPosition="";
	
	private static String itemCode="0";
	
	private static String productCode="0";
	
	private static String extraCode="0";
	
	private static double price;
	
	private static double weight;
	
	private static String error = "";
	
	private static String ewsBarCode = "";

	/**
	 * Values are turned into strings by concatenation, so a price of 12.5 becomes "12.5".
	 */
	public static ECodeBean GetCode( String ewsBarCode ) {

		int ewsCodeType = NaKeApplication.getInstance().getLoginInfo().getEWSCodeType();
		int ewsCodeFormat  = NaKeApplication.getInstance().getLoginInfo().getEWSCodeFormat();
		// This must be assigned before Parsing, because the parsers read this static field rather
		// than a parameter.
		EWSBarCode.ewsBarCode = ewsBarCode;
		ECodeBean bean = new ECodeBean();

		if(Parsing(ewsCodeType,ewsCodeFormat)){
			switch (ewsCodeType) {
			case 1:
				bean.setCode(""+itemCode);
				// Types 1 and 6 carry no weight digits, so weight is set to the literal "1".
				bean.setWeight("1");
				break;
			case 2:
			case 5:
				// Under format 1, digits 8-12 hold a price; under format 2 they hold a weight, so
				// only the matching value is set.
				if(ewsCodeFormat==1){
					bean.setCode(""+itemCode);
					bean.setPrice(""+price);
				}else{
					bean.setCode(""+itemCode);
					bean.setWeight(""+weight);
				}
				break;
			case 3:
			case 4:
			case 7:
			case 8:
				bean.setWeight(""+weight);
				bean.setPrice(""+price);
				bean.setCode(""+itemCode);
				break;
			case 6:
				bean.setCode(""+productCode);
				bean.setWeight("1");
				break;
			}
			return bean;
		} else {
			return null;
		}

	}

	/**
	 * Type 1 is 8 digits in format 0 only, e.g. "21234567" gives mark "2", item "123456", check
	 * "7".
	 */
	private static boolean ParsingBarCode1(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 8) {
			error = "条码长度错误";
			state = false;
		} else if (EWSCodeFormat != 0) {
			error = "条码格式错误";
			state = false;
		}
		if (state == false) {

		} else {
			CodeType = 1;
			CodeFormat = 0;
			MarkPosition = ewsBarCode.substring(0, 1);
			itemCode = ewsBarCode.substring(1, 7);
			checkCode = ewsBarCode.substring(7);
		}
		return state;
	}

	private static boolean ParsingBarCode2(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 13) {
			error = "条码长度错误";
			state = false;
		} else {
			switch (EWSCodeFormat) {
			case 1:
				CodeType = 2;
				CodeFormat = 1;
				MarkPosition = ewsBarCode.substring(0, 1);
				itemCode = ewsBarCode.substring(1, 7);
				// The five digits are read in hundredths, so "01250" gives 1250 / 100 = 12.5.
				price = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
				checkCode = ewsBarCode.substring(12);
				break;
			case 2:
				CodeType = 2;
				CodeFormat = 2;
				MarkPosition = ewsBarCode.substring(0, 1);
				itemCode = ewsBarCode.substring(1, 7);
				// The weight is read in thousandths, so "01250" gives 1.25.
				weight = Double.parseDouble(ewsBarCode.substring(7, 12)) / 1000;
				checkCode = ewsBarCode.substring(12);
				break;
			default:
				state = false;
				error = "条码格式错误";
			}
		}
		return state;
	}

	/**
	 * Type 3 is 18 digits under format 1 or 2, with one layout: mark, six-digit item, price at
	 * 7-12, weight at 12-17, and a check digit at the end.
	 */
	private static boolean ParsingBarCode3(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 18) {
			error = "条码长度错误";
			
			state = false;
		} else if (EWSCodeFormat != 1 && EWSCodeFormat != 2) {
			error = "条码格式错误";
			state = false;
		}
		if (state == false) {
			
		} else {
			CodeType = 3;
			CodeFormat = 1;
			MarkPosition = ewsBarCode.substring(0, 1);
			itemCode = ewsBarCode.substring(1, 7);
			price = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
			weight = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
			checkCode = ewsBarCode.substring(17);
		}
		return state;
	}

	/**
	 * The layout is the same as type 3, but the last digit goes to extraCode instead of checkCode.
	 */
	private static boolean ParsingBarCode4(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 18) {
			error = "条码长度错误";
			
			state = false;
		} else if (EWSCodeFormat != 1 && EWSCodeFormat != 2) {
			error = "条码格式错误";
			state = false;
		}
		if (state == false) {
			
		} else {
			CodeType = 4;
			CodeFormat = 1;
			MarkPosition = ewsBarCode.substring(0, 1);
			itemCode = ewsBarCode.substring(1, 7);
			price = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
			weight = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
			extraCode = ewsBarCode.substring(17);
		}
		return state;
	}

	/**
	 * Type 5 uses a two-digit mark and a five-digit item, e.g. "2712345012506" in format 1 gives
	 * mark "27", item "12345", price 12.5, check "6".
	 */
	private static boolean ParsingBarCode5(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 13) {
			error = "条码长度错误";
			state = false;
		} else {
			switch (EWSCodeFormat) {
			case 1:
				CodeType = 5;
				CodeFormat = 1;

				MarkPosition = ewsBarCode.substring(0, 2);
				itemCode = ewsBarCode.substring(2, 7);
				price = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
				checkCode = ewsBarCode.substring(12);
				break;
			case 2:
				CodeType = 5;
				CodeFormat = 2;

				MarkPosition = ewsBarCode.substring(0, 2);
				itemCode = ewsBarCode.substring(2, 7);
				weight = Double.parseDouble(ewsBarCode.substring(7, 12)) / 1000;
				checkCode = ewsBarCode.substring(12);
				break;
			default:
				state = false;
				error = "条码格式错误";
			}
		}
		return state;
	}

	private static boolean ParsingBarCode6(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 13) {
			error = "条码长度错误";
			
			state = false;
		} else if (EWSCodeFormat != 0) {
			error = "条码格式错误";
			state = false;
		}
		if (state == false) {
			
		} else {
			CodeType = 6;
			CodeFormat = 0;
			// The first 12 digits form the product code, with no mark, and the 13th is the check
			// digit.
			productCode = ewsBarCode.substring(0, 12);
			checkCode = ewsBarCode.substring(12);
		}
		return state;
	}

	/**
	 * Types 7 and 8 combine the two-digit mark of type 5 with the price and weight layout of type
	 * 3; type 8 stores its last digit in extraCode.
	 */
	private static boolean ParsingBarCode7(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 18) {
			error = "条码长度错误";
			
			state = false;
		} else if (EWSCodeFormat != 1 && EWSCodeFormat != 2) {
			error = "条码格式错误";
			state = false;
		}
		if (state == false) {
			
		} else {
			CodeType = 7;
			CodeFormat = 1;
			MarkPosition = ewsBarCode.substring(0, 2);
			itemCode = ewsBarCode.substring(2, 7);
			price = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
			weight = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
			checkCode = ewsBarCode.substring(17);
		}
		return state;
	}

	private static boolean ParsingBarCode8(int EWSCodeFormat) {
		boolean state = true;
		if (ewsBarCode.length() != 18) {
			error = "条码长度错误";
			state = false;
		} else if (EWSCodeFormat != 1 && EWSCodeFormat != 2) {
			error = "条码格式错误";
			state = false;
		}
		if (state == false) {
			
		} else {
			CodeType = 7;
			CodeFormat = 1;
			MarkPosition = ewsBarCode.substring(0, 2);
			itemCode = ewsBarCode.substring(2, 7);
			price = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
			weight = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
			extraCode = ewsBarCode.substring(17);
		}
		return state;
	}
	
	public static boolean isNumeric(String str) { 
		  // matches() needs the whole string to fit the pattern, so any non-digit character fails;
		  // the pattern is compiled again on each call.
		  Pattern pattern = Pattern.compile("[0-9]*");
		  Matcher isNum = pattern.matcher(str);
		  if( !isNum.matches() ){
		   return false; 
		  }
		  return true; 
		 }

	private static boolean Parsing(int EWSCodeType, int EWSCodeFormat) {
		// The type and format ranges are checked before the digits, so error holds the first
		// failure found.
		if(EWSCodeType < 1||EWSCodeType > 8) {
			error = "无效条码类型";
			return false;
		}
		if(EWSCodeFormat>2||EWSCodeFormat<0) {
			error = "无效条码格式";
			return false;
		}
		boolean state = true;
		// Rejecting non-digit input here means the per-type parsers pass only digit substrings to
		// Double.parseDouble.
		if (isNumeric(ewsBarCode)) {
			switch (EWSCodeType) {
			case 1:
				state = ParsingBarCode1(EWSCodeFormat);
				break;
			case 2:
				state = ParsingBarCode2(EWSCodeFormat);
				break;
			case 3:
				state = ParsingBarCode3(EWSCodeFormat);
				break;
			case 4:
				state = ParsingBarCode4(EWSCodeFormat);
				break;
			case 5:
				state = ParsingBarCode5(EWSCodeFormat);
				break;
			case 6:
				state = ParsingBarCode6(EWSCodeFormat);
				break;
			case 7:
				state = ParsingBarCode7(EWSCodeFormat);
				break;
			case 8:
				state = ParsingBarCode8(EWSCodeFormat);
				break;
			default:
				state = false;
				error = "无效条码类型";
			}
		} else {
			state = false;
			error = "无效条码类型";
		}
		return state;
	}
	
}
