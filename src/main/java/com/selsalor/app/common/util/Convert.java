package com.selsalor.app.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

	/**
	 * The holder class is loaded on first use, so the shared Gson is built lazily, and the JVM's
	 * class initialisation makes that thread-safe without locking.
	 */
	private static class GsonHolder {

		private static Gson gson = new Gson();

	}

	/**
	 * Every call returns the same Gson instance. Gson is thread-safe, so this sharing is fine, but
	 * it also means none of these methods can carry per-call settings.
	 */
	private static Gson create() {

		return GsonHolder.gson;

	}

	/**
	 * 문자열을 지정한 Java class이름으로 변환하여 그 결과를 리턴한다.
	 * 
	 * @param json
	 *            변환하고자 하는 json 문자열
	 * @param classOfT
	 *            변환할 대상 class 유형
	 * @return 변환된 object
	 * @throws JsonIOException
	 *             I/O 오류시
	 * @throws JsonSyntaxException
	 *             문법 구문에 따라 변환이 안될경우
	 */
	public static <T> T fromJson(String json, Class<T> classOfT)
			throws JsonIOException, JsonSyntaxException {

		return create().fromJson(json, classOfT);

	}

	/**
	 * Use the Type overloads for generic targets such as lists, whose element type a Class object
	 * cannot carry.
	 */
	public static <T> T fromJson(String json, Type type) {

		return create().fromJson(json, type);

	}

	/**
	 * JsonReader의 내용을 지정한 Java class type으로 변환하여 그 결과를 리턴한다.
	 * 
	 * @param reader
	 *            변환하고자 하는 json을 읽을 reader
	 * @param type
	 *            변환할 type
	 * @return 변환된 object
	 * @throws JsonIOException
	 *             I/O 오류시
	 * @throws JsonSyntaxException
	 *             문법 구문에 따라 변환이 안될경우
	 */
	public static <T> T fromJson(JsonReader reader, Type type)
			throws JsonIOException, JsonSyntaxException {

		return create().fromJson(reader, type);

	}

	/**
	 * 문자열을 지정한 Java class로 변환하여 그 결과를 리턴한다.
	 * 
	 * @param json
	 *            변환하고자 하는 json 문자열
	 * @param classOfT
	 *            변환할 대상 class 유형
	 * @return 변환된 object
	 * @throws JsonIOException
	 *             I/O 오류시
	 * @throws JsonSyntaxException
	 *             문법 구문에 따라 변환이 안될경우
	 */
	public static <T> T fromJson(Reader json, Class<T> classOfT)
			throws JsonSyntaxException, JsonIOException {
	
		return create().fromJson(json, classOfT);
	
	}

	/**
	 * 문자열을 지정한 Java class type으로 변환하여 그 결과를 리턴한다.
	 * 
	 * @param json
	 *            변환하고자 하는 json 문자열
	 * @param typeOfT
	 *            변환할 type
	 * @return 변환된 object
	 * @throws JsonIOException
	 *             I/O 오류시
	 * @throws JsonSyntaxException
	 *             문법 구문에 따라 변환이 안될경우
	 */
	public static <T> T fromJson(Reader json, Type typeOfT)
			throws JsonIOException, JsonSyntaxException{
	
		return create().fromJson(json, typeOfT);
	
	}

	/**
	 * object를 json format 문자열로 변환한다.
	 * 
	 * @param src
	 *            src 변환대상 object
	 * @return json string
	 */
	public static String toJson(Object src) {

		return create().toJson(src);

	}

	/**
	 * Passing the declared type keeps generic element types that src.getClass() alone would lose.
	 */
	public static String toJson(Object src, Type typeOfT) {

		return create().toJson(src, typeOfT);

	}

}
