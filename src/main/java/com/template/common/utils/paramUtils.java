/*
 * Joins the default messages of the field errors with a full-width comma, e.g. "A" and "B" become
 * "A，B"; global errors are left out.
 */
package com.template.common.utils;

import java.util.stream.Collectors;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

/**
 * 参数校验工具
 */
public class paramUtils {

    /**
     * 把参数校验的错误信息拼接成一个字符串
     */
    public static String getParamError(BindingResult bindingResult) {
        return bindingResult.getFieldErrors().stream()
                .map(FieldError::getDefaultMessage)
                .collect(Collectors.joining("，"));
    }
}
