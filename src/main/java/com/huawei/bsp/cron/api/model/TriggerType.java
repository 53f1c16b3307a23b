package com.huawei.bsp.cron.api.model;

/**
 * cron job type.
 * 
 *
 */
public enum TriggerType {
  /**
   * LOOP jobs use the loop period checks, while TIMED and CRON share the timed checks.
   */
  LOOP, TIMED, CRON;
}
