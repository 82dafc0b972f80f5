package com.selsalor.app.common.fileIo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * properties 문서 파서
 * 본 속성파일의 내용은 <b>key = value</b> 형태의 문자열을 가지며 line separetor로 줄을 표현한다.
 * @see java.util.Properties
 */
public class PropParser {
	
	/**
	 * Values accumulate across parse calls; a later load overwrites keys it repeats and keeps the
	 * rest.
	 */
	private Properties props;
	
	public PropParser() {
		props = new Properties();
	}
	
	/**
	 * properties파일내용 파싱
	 * @param fis 읽을 스트림
	 * @return 성공 여부
	 */
	public boolean parse(InputStream fis) {
		// The stream is neither closed nor reset here, so the caller still owns it.
		try{
			props.load(fis);
			return true;
		}
		catch(IOException e){
			return false;
		}
	}
	
	/**
	 * parsing 후 value값 얻기
	 * @param key
	 * @return
	 */
	public String getValue(String key) {
		return (props.getProperty(key));
	}	
	
	/**
	 * parsing 후 value값 얻기
	 * @param key
	 * @return
	 */
	public String getValue(String key, String def) {
		return (props.getProperty(key,def));
	}	
}
