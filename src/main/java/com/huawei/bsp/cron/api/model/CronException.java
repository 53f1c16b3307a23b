/*
 * Unchecked exception that the model code throws to reject input, holding either a message or a
 * cause.
 */
package com.huawei.bsp.cron.api.model;

/**
 * cron exception.
 *
 */
public class CronException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public CronException(String message) {
    super(message);
  }

  public CronException(Throwable cause) {
    super(cause);
  }
}
