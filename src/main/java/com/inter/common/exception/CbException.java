/*
 * Turns exceptions that escape a controller into a ResEntity failure body, so callers get a
 * message and a code instead of an error page. Spring picks the handler whose declared exception
 * type is closest to the thrown one. Validation, illegal-state, constraint-declaration and
 * number-format errors therefore get their own answers, and everything else falls to the generic
 * Exception handler. Input problems answer 1000, number conversion 1001, and other failures 5000.
 */
package com.inter.common.exception;

import com.inter.beans.ResEntity;

import java.util.Set;

import javax.validation.ConstraintDeclarationException;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class CbException {

  /**
   * @param ex
   * @return
   * @Description 统一拦截异常
   */
  @ExceptionHandler(value = javax.validation.ConstraintViolationException.class)
  public ResEntity handleConstraintViolation(ConstraintViolationException ex) {
    // Starts empty and each violation overwrites it, so only the last message the set's iteration
    // yields is returned; an empty set leaves it empty.
    String message = new String();
    Set<ConstraintViolation<?>> constraintViolations = ex.getConstraintViolations();
    for (ConstraintViolation constraintViolation : constraintViolations) {
      message = constraintViolation.getMessage();
    }

    //字段校验异常
    return new ResEntity(false,message,null,"1000");
  }

  /**
   * @param ex
   * @return
   * @Description 系统异常
   */
  @ExceptionHandler(value = Exception.class)
  public ResEntity handleException(Exception ex) {
    // Prints the stack trace to standard error, then passes the raw exception message, which may
    // be null, back to the client.
    ex.printStackTrace();
    //java异常
    return new ResEntity(false,ex.getMessage(),null,"5000");
  }

  @ExceptionHandler(value = org.springframework.web.bind.MethodArgumentNotValidException.class)
  public ResEntity handleMethodArgumentNotValid(MethodArgumentNotValidException ex) {
    //字段抓取错误异常
    BindingResult bindingResult = ex.getBindingResult();
    ResEntity resEntity;
    // With field errors, the first field error's default message is returned under code 1000;
    // otherwise the whole exception message goes back under 5000.
    if (null != bindingResult && bindingResult.hasErrors()){
      FieldError fieldError = bindingResult.getFieldError();
      String message = fieldError.getDefaultMessage();
      resEntity = new ResEntity(false, message ,  null,"1000");
    }else {
      resEntity = new ResEntity(false, ex.getMessage() ,  null,"5000");
    }
    return resEntity;
  }

  /**
   * @param ex
   * @return
   * @Description 字段抓取错误异常
   */
  @ExceptionHandler(value = java.lang.IllegalStateException.class)
  public ResEntity handleIllegalState(IllegalStateException ex) {
    //字段抓取错误异常
    return new ResEntity(false,"入参字段有问题，请检查字段长度，类型，是否为空等",null,"1000");
  }

  @ExceptionHandler(value = javax.validation.ConstraintDeclarationException.class)
  public ResEntity handleConstraintDeclaration(ConstraintDeclarationException ex) {
    //约束声明异常
    return new ResEntity(false,"数据有问题，请检查字段长度，类型，是否为空等",null,"1000");
  }

  @ExceptionHandler(value = java.lang.NumberFormatException.class)
  public ResEntity handleNumberFormat(NumberFormatException ex) {
    //数字转换异常
    return new ResEntity(false,"数字转换错误",null,"1001");
  }
}
