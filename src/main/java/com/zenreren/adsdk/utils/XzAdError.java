/*
 * Value object pairing an error code with a message. For example, code 3 with msg x prints as
 * XzAdError{code=3, msg='x'}.
 */
package com.zenreren.adsdk.utils;

/**
 * 广告错误, toString() 带错误码和错误信息
 */
public class XzAdError {

    private final int code;
    private final String msg;

    public XzAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "XzAdError{code=" + code + ", msg='" + msg + "'}";
    }
}
