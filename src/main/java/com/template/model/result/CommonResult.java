/*
 * Response envelope for the API. ok wraps data with code 200 and a fixed success message, while
 * fail carries only the message, with code 500 and null data.
 */
package com.template.model.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 接口统一返回结果：code 为 200 表示成功，500 表示失败
 * </p>
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommonResult {

    private Integer code;

    private String message;

    private Object data;

    public static CommonResult ok(Object data) {
        return new CommonResult(200, "操作成功", data);
    }

    public static CommonResult fail(String msg) {
        return new CommonResult(500, msg, null);
    }
}
