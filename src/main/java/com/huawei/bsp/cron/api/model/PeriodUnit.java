package com.huawei.bsp.cron.api.model;

/**
 * job period unit.
 * 
 * SEC loop jobs period unit MIN loop jobs period unit HOUR loop jobs period unit DAY timed jobs
 * period unit WEEK timed jobs period unit MOUNTH timed jobs period unit FREE cron type EXP's period
 * unit
 * 
 */
public enum PeriodUnit {
  /**
   * A null unit becomes SEC for LOOP jobs and DAY for TIMED and CRON jobs.
   */
  SEC, MIN, HOUR, DAY, WEEK, MONTH, FREE;
}
