/*
 * Carries an optional integer code alongside the message and cause handled by BaseException;
 * constructors without a code leave it at 0, so callers reading getExceptionCode cannot tell an
 * explicit 0 from no code.
 */
package com.example.network;

public class HttpException extends BaseException {
	private static final long serialVersionUID = 1L;

	/**
	 * Set only in constructors; no setter changes it afterwards.
	 */
	private int exceptionCode;

	public HttpException() {

	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HttpException(Throwable throwable) {
		super(throwable);
	}
	
	public HttpException(int exceptionCode) {
		super();
		this.exceptionCode = exceptionCode;
	}

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(int exceptionCode, String detailMessage,
			Throwable throwable) {
		super(detailMessage, throwable);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(int exceptionCode, Throwable throwable) {
		super(throwable);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}

}
