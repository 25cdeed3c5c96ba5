/*
 * Guard helpers that throw on bad input; both requireNonNull variants return their argument
 * unchanged so they can be used inline, as in this.x = requireNonNull(x).
 */
package com.garsadex.sandbox.common;

public class Preconditions {
    /**
     * 校验参数不为null
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 校验参数不能为null.
     * 
     * @param errorMessage 异常信息
     */
    public static <T> T requireNonNullWithMessage(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null errorMessage into the text "null", so the exception
            // message is never null.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * 检查参数合法性.
     * 
     * @param expression 表达式的值
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

}
