/*
 * Runtime exception that carries an optional error code, sub-code and underlying cause. The cause
 * is kept in its own field and returned by an overridden getCause, and getMessage appends the
 * cause's class and message. printStackTrace prints this exception's text followed by the cause's
 * full trace.
 */
package com.selsalor.app.http;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 自定义运行时异常
 */
public class ZuvException extends RuntimeException {

	private static final long serialVersionUID = -1206585806307452043L;

	/**
	 * Kept here rather than passed to super, so Throwable's own cause stays unset and only the
	 * overridden getCause returns it.
	 */
	private Throwable cause; // 底层异常或Error
	private String errCode;
	private String subCode;
	
	public ZuvException(String message) {
		super(message);
	}

	public ZuvException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}
	
	
	public ZuvException(String message, String errCode , String subCode) {
		super(message);
		this.errCode = errCode;
		this.subCode = subCode;
	}
	
	
	public ZuvException(String message,String errCode ,String subCode, Throwable cause) {
		super(message);
		this.errCode = errCode;
		this.subCode = subCode;
		this.cause = cause;
		
	}

	
 public String getErrCode() {
		return errCode;
	}

	public String getSubCode() {
		return subCode;
	}

public Throwable getCause() {
	 return cause;
 }

 /**
  * With message "load failed" and a cause IOException("disk"), this returns "\r\tat load failed;
  * java.io.IOException: disk".
  */
 public String getMessage() {
	 String errMsg = super.getMessage();

	 if(cause == null)
		 return errMsg;
	 // 追加底层异常提示
	 return "\r\tat "+errMsg+"; " + cause.getClass().getName()+": "+cause.getMessage();
 }


	/**
	 * Returns only this exception's own message, without the cause text that getMessage appends.
	 */
	public String getCurrentMessage() {
		return super.getMessage();
	}

	@Override
	public void printStackTrace(PrintStream s) {
		// With a cause, this exception's own frames are not printed: one line with its text, then
		// the cause's full trace.
		if (getCause() == null)
			super.printStackTrace(s);
		else {
			 // 将自身异常信息输出。
			s.println(this);
			// 底层异常信息输出。
			getCause().printStackTrace(s);
		}
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		if (getCause() == null)
			super.printStackTrace(s);
		else {
			s.println(this);
			getCause().printStackTrace(s);
		}
	}
}
