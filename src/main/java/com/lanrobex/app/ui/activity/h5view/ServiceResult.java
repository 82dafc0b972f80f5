/*
 * Wraps the outcome of a service call as a success flag plus either a data payload or a Throwable.
 * The static factories set a matching combination: success carries data and a null exception, and
 * both error forms carry a null payload and an exception. The code-and-message form wraps those
 * two values in a BusinessException. The setters change each field on its own, so nothing keeps
 * the three fields consistent after construction.
 */
package com.lanrobex.app.ui.activity.h5view;

/**
 * 通用 Service 调用结果封装类
 * 统一返回成功/失败/异常/数据
 */
public class ServiceResult<T> {
    private boolean success;      // 是否成功
    private T data;               // 成功时返回的数据
    private Throwable exception; // 失败时返回的异常信息

    // 构造函数（全参）
    public ServiceResult(boolean success, T data, Throwable exception) {
        this.success = success;
        this.data = data;
        this.exception = exception;
    }

    // ========== 工厂方法 ==========
    /**
     * 创建成功结果
     */
    public static <T> ServiceResult<T> success(T data) {
        return new ServiceResult<>(true, data, null);
    }

    /**
     * 创建失败结果（传递异常）
     */
    public static <T> ServiceResult<T> error(Throwable exception) {
        return new ServiceResult<>(false, null, exception);
    }

    /**
     * 创建失败结果（传递错误码和错误信息）
     */
    public static <T> ServiceResult<T> error(int errorCode, String message) {
        // 封装为自定义业务异常
        BusinessException ex = new BusinessException(errorCode, message);
        // ThrowableUtil later reads the code and message back out of a BusinessException through
        // getCode and getErrMsg.
        return new ServiceResult<>(false, null, ex);
    }

    // ========== Getter 方法 ==========
    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public Throwable getException() {
        return exception;
    }

    // ========== Setter 方法 ==========
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "ServiceResult{" +
                "success=" + success +
                ", data=" + data +
                ", exception=" + exception +
                '}';
    }
}
