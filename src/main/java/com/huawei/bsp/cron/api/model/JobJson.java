/*
 * Mutable bean for one job's action, trigger type, period unit and period; the tests fill it both
 * from json and through setters before CronModelUtil validates it.
 */
package com.huawei.bsp.cron.api.model;

/**
 * job definition read from json.
 *
 */
public class JobJson {

  private String action;
  private TriggerType type;
  private PeriodUnit periodUnit;
  /**
   * Primitive, so it reads as 0 whenever it is never set.
   */
  private int period;

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public TriggerType getType() {
    return type;
  }

  public void setType(TriggerType type) {
    this.type = type;
  }

  public PeriodUnit getPeriodUnit() {
    return periodUnit;
  }

  public void setPeriodUnit(PeriodUnit periodUnit) {
    this.periodUnit = periodUnit;
  }

  public int getPeriod() {
    return period;
  }

  public void setPeriod(int period) {
    this.period = period;
  }
}
