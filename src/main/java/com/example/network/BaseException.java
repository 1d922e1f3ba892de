/*
 * Base checked exception for the network classes, offering the four usual Exception constructors.
 */
package com.example.network;

/**
 * @描述：网络库异常基类
 */
public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaseException() {
		super();
	}

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BaseException(Throwable throwable) {
		super(throwable);
	}
}
